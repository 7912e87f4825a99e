/*
 * Keeps a list of Account objects as pretty-printed JSON. The constructor reads the list, and the
 * whole file is rewritten after every add or remove. Adding an account first drops any entry whose
 * name matches ignoring case, so names stay unique in that sense.
 */
package com.melvalin.client.account;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps saved accounts in melvalin_accounts.json inside the given folder, loaded once on
 * construction.
 */
public class AccountManager {

    private List<Account> accounts = new ArrayList<>();
    private final File dataFile;
    private final Gson gson;

    public AccountManager(File clientDir) {
        this.dataFile = new File(clientDir, "melvalin_accounts.json");
        this.gson = new GsonBuilder().setPrettyPrinting().create();
        // A missing or unreadable file leaves the list empty; errors are printed, not thrown.
        load();
    }

    public void load() {
        if (!dataFile.exists()) return;
        try (FileReader reader = new FileReader(dataFile)) {
            Type listType = new TypeToken<ArrayList<Account>>() {}.getType();
            List<Account> loaded = gson.fromJson(reader, listType);
            // Gson returns null for an empty file, and in that case the current list is kept.
            if (loaded != null) {
                accounts.clear();
                accounts.addAll(loaded);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void save() {
        try {
            if (!dataFile.getParentFile().exists()) {
                dataFile.getParentFile().mkdirs();
            }
            try (FileWriter writer = new FileWriter(dataFile)) {
                gson.toJson(accounts, writer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<Account> getAccounts() {
        // Returns the live list, so changes made through it are not written until add, remove or
        // save runs.
        return accounts;
    }

    public void addAccount(Account acc) {
        // Example: with "Steve" stored, adding "steve" removes the old entry and appends the new
        // one at the end.
        accounts.removeIf(a -> a.getName().equalsIgnoreCase(acc.getName()));
        accounts.add(acc);
        save();
    }

    public void removeAccount(Account acc) {
        // List.remove matches by equals, not by the case-insensitive name match used in
        // addAccount.
        accounts.remove(acc);
        save();
    }
}

package com.melvalin.client.account;

/**
 * A saved account; Gson writes its fields to melvalin_accounts.json.
 */
public class Account {

    /**
     * Gson stores the constant's name, so renaming a constant leaves saved accounts of that type
     * unreadable.
     */
    public enum AccountType {
        CRACKED,
        MICROSOFT
    }

    private String name;
    private String uuid;
    private AccountType type;
    private String refreshToken;

    /**
     * No checks are made: the tests save cracked accounts with an empty uuid and token.
     */
    public Account(String name, String uuid, AccountType type, String refreshToken) {
        this.name = name;
        this.uuid = uuid;
        this.type = type;
        this.refreshToken = refreshToken;
    }

    public String getName() {
        return name;
    }

    public String getUuid() {
        return uuid;
    }

    public AccountType getType() {
        return type;
    }

    /** For a Microsoft account, the token the game's session uses. */
    public String getRefreshToken() {
        return refreshToken;
    }
}

/*
 * Runs the Microsoft device-code login on a background thread: it requests a code, shows it, polls
 * until the user finishes in a browser, adds the resulting account and returns to the parent
 * screen. status and userCode are written by that thread and read by the render method each frame,
 * hence volatile. The cancel flag is set when the screen closes and is passed to the poll. One
 * button copies the code and opens the device-login page; the other goes back.
 */
package com.melvalin.client.gui;

import com.melvalin.client.MelvaLinClient;
import com.melvalin.client.account.MicrosoftAuthenticator;
import com.melvalin.client.font.MelvaLinFontRenderer;
import com.melvalin.client.gui.widget.GuiButtonMelvaLin;

import java.awt.Desktop;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.io.IOException;
import java.net.URI;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;

public class GuiAddMicrosoft extends GuiScreen {
    private final GuiScreen parent;
    private final MelvaLinFontRenderer font = new MelvaLinFontRenderer();
    
    private volatile String status = "Loading...";
    private volatile String userCode = "";
    /** Set when the login thread starts, so that a resize, which runs init again, starts no other. */
    private boolean started;
    /**
     * Shared with pollForToken and set on close; once it is set, init starts no thread.
     */
    private AtomicBoolean cancel = new AtomicBoolean(false);

    public GuiAddMicrosoft(GuiScreen parent) {
        this.parent = parent;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        this.field_146292_n.clear();
        int cx = this.field_146294_l / 2;
        int cy = this.field_146295_m / 2;
        
        this.field_146292_n.add(new GuiButtonMelvaLin(0, cx - 100, cy + 40, 200, 24, "Copy Code & Open Link", 0xFF00F5FF));
        this.field_146292_n.add(new GuiButtonMelvaLin(1, cx - 100, cy + 70, 200, 24, "Cancel", 0xFF666666)); // Gray
        
        // Start login thread
        if (!started && !cancel.get()) {
            started = true;
            new Thread(() -> {
                try {
                    status = "Requesting Microsoft Device Code...";
                    MicrosoftAuthenticator.DeviceCodeInfo info = MicrosoftAuthenticator.getDeviceCode();
                    userCode = info.userCode;
                    status = "Waiting for you to log in on browser...";
                    
                    // Poll messages go straight into status. The success callback runs on the
                    // worker thread: it saves the account, waits a second so the success message
                    // can be read, then queues the screen change on the client instance rather
                    // than switching screens from the worker thread.
                    MicrosoftAuthenticator.pollForToken(info, s -> status = s, acc -> {
                        MelvaLinClient.INSTANCE.getAccountManager().addAccount(acc);
                        status = "Successfully added Microsoft Account!";
                        try { Thread.sleep(1000); } catch(Exception e){}
                        Minecraft.func_71410_x().func_152344_a(() -> {
                            this.field_146297_k.func_147108_a(parent);
                        });
                    }, cancel);
                } catch (Exception e) {
                    e.printStackTrace();
                    status = "Error: " + e.getMessage();
                }
            }).start();
        }
    }

    @Override
    public void func_146281_b() {
        cancel.set(true);
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        if (button.field_146127_k == 1) {
            this.field_146297_k.func_147108_a(parent);
        } else if (button.field_146127_k == 0) {
            // Before a code arrives userCode is empty, so an empty string is copied. A failure to
            // open the browser is ignored, and the code stays on the clipboard.
            StringSelection sel = new StringSelection(userCode);
            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(sel, sel);
            try {
                Desktop.getDesktop().browse(new URI("https://microsoft.com/link"));
            } catch (Exception e) {}
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();
        int cx = this.field_146294_l / 2;
        int cy = this.field_146295_m / 2;
        
        font.drawString("Add Microsoft Account", cx - font.getStringWidth("Add Microsoft Account", 1.25f) / 2f, cy - 60, -1, 1.25f, false);
        font.drawString(status, cx - font.getStringWidth(status, 0.9f) / 2f, cy - 30, 0xFFAAAAAA, 0.9f, false);
        
        // The code and its instructions appear only after the thread sets userCode.
        if (!userCode.isEmpty()) {
            font.drawString("Code: " + userCode, cx - font.getStringWidth("Code: " + userCode, 1.4f) / 2f, cy, 0xFF00FF88, 1.4f, false);
            font.drawString("Go to microsoft.com/link (Copied to Clipboard)", cx - font.getStringWidth("Go to microsoft.com/link (Copied to Clipboard)", 0.9f) / 2f, cy + 20, -1, 0.9f, false);
        }
        
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }
}

/*
 * Lets the player rebind the key of the module registered as "freelook". Pressing the bind button
 * (id 1) sets a listening flag. The next key press then either cancels on Escape, or stores that
 * key code on the module and saves the client config. Either way the flag is cleared and the
 * button label is recomputed from getButtonText. The Back button (id 0) reopens the parent screen
 * given to the constructor, and drawing puts a rounded panel with a title and hint behind the
 * buttons.
 */
package com.melvalin.client.gui;

import com.melvalin.client.MelvaLinClient;
import com.melvalin.client.font.MelvaLinFontRenderer;
import com.melvalin.client.gui.widget.GuiButtonMelvaLin;
import com.melvalin.client.module.impl.pvp.FreelookModule;

import java.io.IOException;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;

import org.lwjgl.input.Keyboard;

public class GuiFreelookInfo extends GuiScreen {
   private final GuiScreen parent;
   private boolean listening = false;
   private final MelvaLinFontRenderer font = new MelvaLinFontRenderer();
   private GuiButtonMelvaLin bindButton;

   public GuiFreelookInfo(GuiScreen parent) {
      this.parent = parent;
   }

   @Override
   public void func_73866_w_() {
      super.func_73866_w_();
      // Clearing first means a repeated call, such as after a resize, rebuilds the two buttons
      // instead of adding duplicates.
      this.field_146292_n.clear();
      int cx = this.field_146294_l / 2;
      int cy = this.field_146295_m / 2;
      // Kept in a field because the click and key handlers rewrite its label in place; otherwise
      // the label is set only here.
      this.bindButton = new GuiButtonMelvaLin(1, cx - 75, cy, 150, 24, this.getButtonText(), 0xFF00F5FF);
      this.field_146292_n.add(this.bindButton);
      this.field_146292_n.add(
         new GuiButtonMelvaLin(0, cx - 75, cy + 34, 150, 24, "Back", 0xFF4A4A4A)
      );
   }

   private FreelookModule getMod() {
      // Yields null when the client or its module manager is not set up; callers turn that into
      // the "Bind: ERROR" label or skip the rebind.
      return MelvaLinClient.INSTANCE != null && MelvaLinClient.INSTANCE.getModuleManager() != null
         ? (FreelookModule)MelvaLinClient.INSTANCE.getModuleManager().get("freelook")
         : null;
   }

   private String getButtonText() {
      if (this.listening) {
         return "Listening...";
      } else {
         FreelookModule mod = this.getMod();
         return mod == null ? "Bind: ERROR" : "Bind: " + Keyboard.getKeyName(mod.getKeyCode());
      }
   }

   @Override
   protected void func_146284_a(GuiButton button) throws IOException {
      if (button.field_146127_k == 0) {
         this.field_146297_k.func_147108_a(this.parent);
      } else if (button.field_146127_k == 1) {
         this.listening = true;
         // The label is not refreshed by itself, so it is switched to "Listening..." right after
         // the flag is set.
         this.bindButton.field_146126_j = this.getButtonText();
      }
   }

   @Override
   protected void func_73869_a(char typedChar, int keyCode) throws IOException {
      if (this.listening) {
         // Escape cancels binding without changing the key
         if (keyCode == Keyboard.KEY_ESCAPE) {
            this.listening = false;
         } else {
            FreelookModule mod = this.getMod();
            if (mod != null) {
               mod.setKeyCode(keyCode);
               MelvaLinClient.INSTANCE.saveConfig();
            }

            // Cleared even when no module was found, so the screen leaves listening mode instead
            // of swallowing every later key.
            this.listening = false;
         }

         this.bindButton.field_146126_j = this.getButtonText();
      } else {
         // Outside listening mode, keys get the base screen's handling.
         super.func_73869_a(typedChar, keyCode);
      }
   }

   @Override
   public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
      this.func_146276_q_();
      RenderUtils.drawRoundedRect(
         this.field_146294_l / 2 - 120,
         this.field_146295_m / 2 - 60,
         240.0F,
         140.0F,
         10.0F,
         0xEE18181A
      );
      String title = "Freelook Settings";
      this.font
         .drawString(
            title, this.field_146294_l / 2 - this.font.getStringWidth(title, 1.2F) / 2.0F, this.field_146295_m / 2 - 45, -1, 1.2F, false
         );
      this.font
         .drawString(
            "Use this key to look around 360",
            this.field_146294_l / 2 - this.font.getStringWidth("Use this key to look around 360", 0.8F) / 2.0F,
            this.field_146295_m / 2 - 20,
            0xFFAAAAAA,
            0.8F,
            false
         );
      super.func_73863_a(mouseX, mouseY, partialTicks);
   }

   @Override
   public boolean func_73868_f() {
      return false;
   }
}

/*
 * Replaces the main menu with a centred column of five large buttons (singleplayer, multiplayer,
 * the client's module menu, options, quit), a small Socials button in the top-left corner, a
 * full-screen background image, a logo above the column and three text links along the bottom. The
 * init method lays out the buttons from the screen height. The draw method repeats the same
 * start-position rules so it can place the logo above them. Clicks are tested first against the
 * bottom links, which open the mod list, language or account screens. Any other click goes to
 * every button under the cursor, and func_146284_a maps button ids 0 to 5 to their targets.
 */
package com.melvalin.client.gui;

import com.melvalin.client.font.MelvaLinFontRenderer;
import com.melvalin.client.gui.widget.GuiButtonMelvaLin;

import java.io.IOException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiLanguage;
import net.minecraft.client.gui.GuiMainMenu;
import net.minecraft.client.gui.GuiMultiplayer;
import net.minecraft.client.gui.GuiOptions;
import net.minecraft.client.gui.GuiSelectWorld;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.client.GuiModList;

public class GuiMelvaLinMainMenu extends GuiMainMenu {
   private static final int ACCENT = 0xFF00F5FF;
   private static final int BG_TOP = 0xFF141416;
   private static final int BG_BOTTOM = 0xFF1A1A1E;
   private static final ResourceLocation LOGO = new ResourceLocation("highriseclient", "logo.png");
   private final MelvaLinFontRenderer fontTitle = new MelvaLinFontRenderer();
   private final MelvaLinFontRenderer fontSmall = new MelvaLinFontRenderer();

   @Override
   public void func_73866_w_() {
      super.func_73866_w_();
      int w = 220;
      // Narrow screens shrink the column to keep a 10 px margin on each side; for example, width
      // 200 gives w = 180 and cx = 10.
      if (this.field_146294_l < 250) {
         w = this.field_146294_l - 20;
      }

      int h = this.field_146295_m < 300 ? 20 : 26;
      int gap = this.field_146295_m < 300 ? 5 : 8;
      int cx = this.field_146294_l / 2 - w / 2;
      int y;
      // Screens under 300 tall use 20 px buttons with 5 px gaps and start 10 px below the centre;
      // taller ones use 26 px and 8 px and start 36 px below.
      if (this.field_146295_m < 300) {
         y = this.field_146295_m / 2 + 10;
      } else {
         y = this.field_146295_m / 2 + 36;
      }

      // Under 250 tall, the five-button stack is instead pinned 20 px above the bottom: height 240
      // gives 5*20 + 4*5 = 120, so y = 240 - 120 - 20 = 100.
      if (this.field_146295_m < 250) {
         int totalListHeight = 5 * h + 4 * gap;
         y = this.field_146295_m - totalListHeight - 20;
      }

      // Keeps the first button at least 40 px from the top, below the Socials button, which spans
      // y 10 to 30.
      if (y < 40) {
         y = 40;
      }

      this.field_146292_n.clear();
      this.field_146292_n
         .add(new GuiButtonMelvaLin(0, cx, y, w, h, I18n.func_135052_a("menu.singleplayer"), ACCENT));
      y += h + gap;
      this.field_146292_n
         .add(new GuiButtonMelvaLin(1, cx, y, w, h, I18n.func_135052_a("menu.multiplayer"), ACCENT));
      y += h + gap;
      this.field_146292_n.add(new GuiButtonMelvaLin(2, cx, y, w, h, "MelvaLin modules", ACCENT));
      y += h + gap;
      this.field_146292_n.add(new GuiButtonMelvaLin(3, cx, y, w, h, I18n.func_135052_a("menu.options"), 0xAAAAAA));
      y += h + gap;
      this.field_146292_n.add(new GuiButtonMelvaLin(4, cx, y, w, h, I18n.func_135052_a("menu.quit"), 0xFFEF4444));
      this.field_146292_n.add(new GuiButtonMelvaLin(5, 10, 10, 80, 20, "Socials", ACCENT));
   }

   private static final ResourceLocation BACKGROUND = new ResourceLocation("highriseclient", "background.png");

   @Override
   public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
      GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
      this.field_146297_k.func_110434_K().func_110577_a(BACKGROUND);
      Gui.func_146110_a(0, 0, 0.0F, 0.0F, this.field_146294_l, this.field_146295_m, this.field_146294_l, this.field_146295_m);
      Gui.func_73734_a(0, 0, this.field_146294_l, this.field_146295_m, 0x66000000);
      GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
      GlStateManager.func_179147_l();
      this.field_146297_k.func_110434_K().func_110577_a(LOGO);
      int logoSize = this.field_146295_m < 300 ? 80 : 130;
      int h = this.field_146295_m < 300 ? 20 : 26;
      int gap = this.field_146295_m < 300 ? 5 : 8;
      // Recomputes the column start exactly as the init method does; the two must stay in step or
      // the logo will overlap the buttons.
      int startY;
      if (this.field_146295_m < 300) {
         startY = this.field_146295_m / 2 + 10;
      } else {
         startY = this.field_146295_m / 2 + 36;
      }

      if (this.field_146295_m < 250) {
         int totalListHeight = 5 * h + 4 * gap;
         startY = this.field_146295_m - totalListHeight - 20;
      }

      if (startY < 40) {
         startY = 40;
      }

      // Keep the logo above the button list, shrinking it on small screens
      int logoY = startY - logoSize - (this.field_146295_m < 300 ? 10 : 25);
      // If the logo would start above y = 5, it is pinned there and shrunk to fit above the
      // buttons, never below 20 px. Height 200 gives startY = 60 and logoY = 60 - 80 - 10 = -30,
      // so logoY becomes 5 and logoSize = max(20, 50) = 50.
      if (logoY < 5) {
         logoY = 5;
         if (logoSize > startY - 10) {
            logoSize = Math.max(20, startY - 10);
         }
      }

      int logoX = this.field_146294_l / 2 - logoSize / 2;

      try {
         Gui.func_146110_a(logoX, logoY, 0.0F, 0.0F, logoSize, logoSize, logoSize, logoSize);
      } catch (Exception e) {
      }

      // Buttons are drawn here directly, since this method never calls the superclass draw.
      for (int i = 0; i < this.field_146292_n.size(); i++) {
         this.field_146292_n.get(i).func_146112_a(this.field_146297_k, mouseX, mouseY);
      }

      int lx = 10;
      int ly = this.field_146295_m - 24;
      if (this.field_146295_m < 250) {
         ly = this.field_146295_m - 16;
      }

      // Each bottom link has a 90 by 14 hit box starting at x = 10, 110 and 210 and spanning ly -
      // 2 to ly + 12; the click handler tests the same rectangles, so both must change together.
      boolean onMods = mouseX >= lx && mouseX <= lx + 90 && mouseY >= ly - 2 && mouseY <= ly + 12;
      boolean onLang = mouseX >= lx + 100 && mouseX <= lx + 190 && mouseY >= ly - 2 && mouseY <= ly + 12;
      boolean onAcc = mouseX >= lx + 200 && mouseX <= lx + 290 && mouseY >= ly - 2 && mouseY <= ly + 12;
      int cMods = onMods ? ACCENT : 0xFF6B6B7A;
      int cLang = onLang ? ACCENT : 0xFF6B6B7A;
      int cAcc = onAcc ? ACCENT : 0xFF6B6B7A;
      this.fontSmall.drawString("Mods", lx, ly, cMods, 0.82F, false);
      this.fontSmall.drawString("Language", lx + 100, ly, cLang, 0.82F, false);
      this.fontSmall.drawString("Accounts", lx + 200, ly, cAcc, 0.82F, false);
      String ver = "Made by Sample Studio";
      float vw = this.fontSmall.getStringWidth(ver, 0.72F);
      this.fontSmall.drawString(ver, this.field_146294_l - vw - 8.0F, this.field_146295_m - (this.field_146295_m < 250 ? 12 : 18), 0xFF666666, 0.72F, false);
   }

   @Override
   protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
      if (mouseButton == 0) {
         int lx = 10;
         int ly = this.field_146295_m - 24;
         if (this.field_146295_m < 250) {
            ly = this.field_146295_m - 16;
         }

         // Links are tested before the buttons and return on a hit, so a link click never also
         // reaches a button.
         if (mouseX >= lx && mouseX <= lx + 90 && mouseY >= ly - 2 && mouseY <= ly + 12) {
            this.field_146297_k.func_147108_a(new GuiModList(this));
            return;
         }

         if (mouseX >= lx + 100 && mouseX <= lx + 190 && mouseY >= ly - 2 && mouseY <= ly + 12) {
            this.field_146297_k.func_147108_a(new GuiLanguage(this, this.field_146297_k.field_71474_y, this.field_146297_k.func_135016_M()));
            return;
         }

         if (mouseX >= lx + 200 && mouseX <= lx + 290 && mouseY >= ly - 2 && mouseY <= ly + 12) {
            this.field_146297_k.func_147108_a(new GuiAccountManager(this));
            return;
         }
      }

      // Every button whose hit test passes is dispatched, not only the first one.
      for (int i = 0; i < this.field_146292_n.size(); i++) {
         if (this.field_146292_n.get(i).func_146116_c(this.field_146297_k, mouseX, mouseY)) {
            this.func_146284_a(this.field_146292_n.get(i));
         }
      }
   }

   @Override
   protected void func_146284_a(GuiButton button) throws IOException {
      // Nothing happens unless the button's field_146124_l flag is set.
      if (button.field_146124_l) {
         Minecraft mc = Minecraft.func_71410_x();
         switch (button.field_146127_k) {
            case 0:
               mc.func_147108_a(new GuiSelectWorld(this));
               break;
            case 1:
               mc.func_147108_a(new GuiMultiplayer(this));
               break;
            case 2:
               mc.func_147108_a(new GuiMelvaLinMenu());
               break;
            case 3:
               mc.func_147108_a(new GuiOptions(this, mc.field_71474_y));
               break;
            case 4:
               mc.func_71400_g();
               break;
            case 5:
               mc.func_147108_a(new GuiSocials(this));
         }
      }
   }
}

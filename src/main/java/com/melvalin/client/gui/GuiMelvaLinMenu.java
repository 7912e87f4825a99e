/*
 * Shows the client's module browser: a centred panel with a sidebar beside a scrollable grid of
 * module cards. The sidebar holds the logo, a type-to-search box, an "All Modules" row, one row
 * per module category, and HUD-editor and game-options buttons. The search text and selected
 * category both feed visibleModules. The grid drawing and the click handler each call it, so cards
 * are hit-tested where they were drawn. Left-clicking a card toggles its module and saves the
 * config; right-clicking opens the screen ModuleSettingsGuiFactory returns, if any. The init
 * method sets the layout fields, but maxScroll is updated only while drawing the grid, so the
 * wheel handler clamps against the value from the last frame.
 */
package com.melvalin.client.gui;

import com.melvalin.client.MelvaLinClient;
import com.melvalin.client.core.ModuleSettingsGuiFactory;
import com.melvalin.client.font.MelvaLinFontRenderer;
import com.melvalin.client.gui.widget.GuiButtonMelvaLin;
import com.melvalin.client.module.Module;
import com.melvalin.client.module.ModuleCategory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiOptions;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.MathHelper;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class GuiMelvaLinMenu extends GuiScreen {
   private static final int PANEL = 0xEE18181A;
   private static final int SIDEBAR = 0xEE121214;
   private static final int ACCENT = 0xFF00F5FF;
   private static final ResourceLocation LOGO = new ResourceLocation("highriseclient", "logo.png");
   private final MelvaLinFontRenderer font = new MelvaLinFontRenderer();
   /**
    * Null means no category filter, which is the "All Modules" row.
    */
   private ModuleCategory selectedCategory = null;
   private String search = "";
   /**
    * Pixel offset of the card grid, kept within 0..maxScroll and reset to 0 whenever the filter or
    * search changes.
    */
   private int moduleScroll;
   private int maxScroll;
   private int panelW;
   private int panelH;
   private int panelX;
   private int panelY;
   private int sidebarW = 180;

   @Override
   public void func_73866_w_() {
      super.func_73866_w_();
      // Margins are a fifteenth of the screen size, capped at 30, and the panel is clamped to
      // 280..900 wide and 200..600 tall. A 480 by 270 screen gives marginX 30 and marginY 18, a
      // 420 by 234 panel at (30, 18), and sidebarW = clamp(117, 90, 180) = 117.
      int marginX = Math.min(30, this.field_146294_l / 15);
      int marginY = Math.min(30, this.field_146295_m / 15);
      this.panelW = MathHelper.func_76125_a(this.field_146294_l - marginX * 2, 280, 900);
      this.panelH = MathHelper.func_76125_a(this.field_146295_m - marginY * 2, 200, 600);
      this.panelX = (this.field_146294_l - this.panelW) / 2;
      this.panelY = (this.field_146295_m - this.panelH) / 2;
      this.sidebarW = MathHelper.func_76125_a((int)(this.panelW * 0.28F), 90, 180);
      this.moduleScroll = 0;
      this.field_146292_n.clear();
      int sX = this.panelX;
      int sY = this.panelY;
      // Sidebars narrower than 120 px get 8 px padding instead of 20; both buttons sit at the
      // sidebar bottom, 72 and 40 px above the panel's lower edge.
      int btnPad = this.sidebarW < 120 ? 8 : 20;
      this.field_146292_n
         .add(
            new GuiButtonMelvaLin(
               201, sX + btnPad, sY + this.panelH - 72, this.sidebarW - btnPad * 2, 24, "Edit HUD Layout", 0x4400F5FF
            )
         );
      this.field_146292_n.add(new GuiButtonMelvaLin(200, sX + btnPad, sY + this.panelH - 40, this.sidebarW - btnPad * 2, 24, "MC Settings", 0x44444444));
   }

   private List<Module> visibleModules() {
      List<Module> out = new ArrayList<>();
      if (MelvaLinClient.INSTANCE != null && MelvaLinClient.INSTANCE.getModuleManager() != null) {
         for (Module m : MelvaLinClient.INSTANCE.getModuleManager().allModules()) {
            // The filter is a case-insensitive substring match on either the display name or the
            // id, followed by the category check; with no client or module manager the list is
            // empty.
            if (this.search != null && !this.search.isEmpty()) {
               String q = this.search.toLowerCase();
               if (!m.getDisplayName().toLowerCase().contains(q) && !m.getId().toLowerCase().contains(q)) {
                  continue;
               }
            }

            if (this.selectedCategory != null && m.getCategory() != this.selectedCategory) {
               continue;
            }

            out.add(m);
         }

         return out;
      } else {
         return out;
      }
   }

   @Override
   protected void func_146284_a(GuiButton button) throws IOException {
      if (button.field_146127_k == 200) {
         this.field_146297_k.func_147108_a(new GuiOptions(this, this.field_146297_k.field_71474_y));
      } else if (button.field_146127_k == 201) {
         this.field_146297_k.func_147108_a(new GuiHudEditor(this));
      }
   }

   @Override
   protected void func_73869_a(char typedChar, int keyCode) throws IOException {
      // Backspace removes the last search character; printable ASCII is appended
      if (keyCode == Keyboard.KEY_BACK && this.search.length() > 0) {
         this.search = this.search.substring(0, this.search.length() - 1);
         // Each edit resets the scroll, since the filtered list may now be shorter than the
         // current offset.
         this.moduleScroll = 0;
      } else if (typedChar >= ' ' && typedChar < 127) {
         this.search = this.search + typedChar;
         this.moduleScroll = 0;
      } else {
         super.func_73869_a(typedChar, keyCode);
      }
   }

   @Override
   public void func_146274_d() throws IOException {
      int wheel = Mouse.getEventDWheel();
      if (wheel != 0) {
         // Raw mouse coordinates are in display pixels with y counted from the bottom, so they are
         // scaled to GUI units and flipped to match the drawing coordinates.
         int mx = Mouse.getEventX() * this.field_146294_l / this.field_146297_k.field_71443_c;
         int my = this.field_146295_m - Mouse.getEventY() * this.field_146295_m / this.field_146297_k.field_71440_d - 1;
         int listX = this.panelX + this.sidebarW + 16;
         int listW = this.panelW - this.sidebarW - 32;
         // Only the horizontal span of the card column is checked. Each wheel event moves 40 px
         // whatever its magnitude, and the offset is then clamped to 0..maxScroll.
         if (mx >= listX && mx <= listX + listW) {
            this.moduleScroll = this.moduleScroll - Integer.signum(wheel) * 40;
            this.moduleScroll = MathHelper.func_76125_a(this.moduleScroll, 0, this.maxScroll);
         }
      }

      super.func_146274_d();
   }

   @Override
   protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
      // The sidebar rows mirror the drawing: "All Modules" at panelY + 120, then one 24 px row per
      // category every 28 px in values() order, inset by the same 8 or 16 px padding. Only the
      // left button selects a row.
      int cy = this.panelY + 120;
      int catBtnPad = this.sidebarW < 120 ? 8 : 16;
      if (mouseButton == 0) {
         if (mouseX >= this.panelX + catBtnPad
            && mouseX <= this.panelX + this.sidebarW - catBtnPad
            && mouseY >= cy
            && mouseY <= cy + 24) {
            this.selectedCategory = null;
            this.moduleScroll = 0;
            return;
         }

         cy += 28;

         for (ModuleCategory cat : ModuleCategory.values()) {
            if (mouseX >= this.panelX + catBtnPad
               && mouseX <= this.panelX + this.sidebarW - catBtnPad
               && mouseY >= cy
               && mouseY <= cy + 24) {
               this.selectedCategory = cat;
               this.moduleScroll = 0;
               return;
            }

            cy += 28;
         }
      }

      int listX = this.panelX + this.sidebarW + 16;
      int listY = this.panelY + 20;
      int listW = this.panelW - this.sidebarW - 32;
      int listH = this.panelH - 40;
      if (mouseX >= listX && mouseX <= listX + listW && mouseY >= listY && mouseY <= listY + listH) {
         List<Module> vis = this.visibleModules();
         // Column count follows the grid width: over 550 gives 4, over 350 gives 3, over 200 gives
         // 2, else 1. With the 420 px panel above, listW = 420 - 117 - 32 = 271, so there are 2
         // columns of (271 - 12) / 2 = 129 px.
         int cols = listW > 550 ? 4 : (listW > 350 ? 3 : (listW > 200 ? 2 : 1));
         int gap = 12;
         int cardW = (listW - (cols - 1) * gap) / cols;
         int cardH = 48;

         for (int i = 0; i < vis.size(); i++) {
            Module m = vis.get(i);
            // Cards fill row by row; index 5 with 2 columns is row 2, column 1, at listX + 141 and
            // listY + 120 - moduleScroll.
            int r = i / cols;
            int c = i % cols;
            int rx = listX + c * (cardW + gap);
            int ry = listY + r * (cardH + gap) - this.moduleScroll;
            if (mouseX >= rx && mouseX <= rx + cardW && mouseY >= ry && mouseY <= ry + cardH) {
               // Right click opens settings, left click toggles the module
               if (mouseButton == 1) {
                  GuiScreen g = ModuleSettingsGuiFactory.openFor(m, this);
                  if (g != null) {
                     this.field_146297_k.func_147108_a(g);
                  }
               } else if (mouseButton == 0) {
                  m.setEnabled(!m.isEnabled());
                  if (MelvaLinClient.INSTANCE != null) {
                     MelvaLinClient.INSTANCE.saveConfig();
                  }
               }

               // A hit returns, so a card click never reaches the superclass handler; misses fall
               // through to it below.
               return;
            }
         }
      }

      super.func_73864_a(mouseX, mouseY, mouseButton);
   }

   @Override
   public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
      Gui.func_73734_a(0, 0, this.field_146294_l, this.field_146295_m, 0x88000000);
      RenderUtils.drawRoundedRect(this.panelX, this.panelY, this.panelW, this.panelH, 10.0F, PANEL);
      RenderUtils.drawRoundedRect(this.panelX, this.panelY, this.sidebarW, this.panelH, 10.0F, SIDEBAR);
      GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
      GlStateManager.func_179147_l();
      this.field_146297_k.func_110434_K().func_110577_a(LOGO);
      int logoSize = this.sidebarW < 120 ? 25 : 40;
      int logoX = this.panelX + (this.sidebarW < 120 ? 8 : 24);
      int logoY = this.panelY + (this.sidebarW < 120 ? 12 : 20);

      try {
         Gui.func_146110_a(logoX, logoY, 0.0F, 0.0F, logoSize, logoSize, logoSize, logoSize);
      } catch (Exception e) {
      }

      float titleScale = this.sidebarW < 120 ? 0.9F : 1.25F;
      int titleX = logoX + logoSize + (this.sidebarW < 120 ? 4 : 8);
      int titleY = logoY + logoSize / 2 - 6;
      this.font.drawString("MelvaLin", titleX, titleY, -1, titleScale, false);
      int schPad = this.sidebarW < 120 ? 8 : 16;
      RenderUtils.drawRoundedRect(this.panelX + schPad, this.panelY + 80, this.sidebarW - schPad * 2, 26.0F, 6.0F, 0x44000000);
      // The trailing underscore blinks and is shown during the second half of each wall-clock
      // second.
      this.font
         .drawString(
            "Search: " + this.search + (System.currentTimeMillis() % 1000L > 500L ? "_" : ""),
            this.panelX + schPad + 8,
            this.panelY + 88,
            0xFFAAAAAA,
            0.9F,
            false
         );
      int cy = this.panelY + 120;
      int btnW = this.sidebarW - schPad * 2;
      this.drawCategoryItem("All Modules", null == this.selectedCategory, this.panelX + schPad, cy, btnW, mouseX, mouseY);
      cy += 28;

      for (ModuleCategory cat : ModuleCategory.values()) {
         this.drawCategoryItem(cat.getDisplayName(), cat == this.selectedCategory, this.panelX + schPad, cy, btnW, mouseX, mouseY);
         cy += 28;
      }

      this.drawGrid(mouseX, mouseY);
      super.func_73863_a(mouseX, mouseY, partialTicks);
   }

   private void drawCategoryItem(String name, boolean selected, int x, int y, int w, int mx, int my) {
      boolean hover = mx >= x && mx <= x + w && my >= y && my <= y + 24;
      // Selected rows get the accent colour and a tinted background, hovered rows get white text
      // and a faint background, and the rest are grey.
      int color = selected ? ACCENT : (hover ? -1 : 0xFFAAAAAA);
      if (selected) {
         RenderUtils.drawRoundedRect(x, y, w, 24.0F, 6.0F, 0x3300F5FF);
      } else if (hover) {
         RenderUtils.drawRoundedRect(x, y, w, 24.0F, 6.0F, 0x22FFFFFF);
      }

      this.font.drawString(name, x + 12, y + 8, color, 0.95F, false);
   }

   private void drawGrid(int mx, int my) {
      int listX = this.panelX + this.sidebarW + 16;
      int listY = this.panelY + 20;
      int listW = this.panelW - this.sidebarW - 32;
      int listH = this.panelH - 40;
      // Clip module cards to the list area
      GL11.glEnable(GL11.GL_SCISSOR_TEST);
      ScaledResolution sr = new ScaledResolution(this.field_146297_k);
      int scale = sr.func_78325_e();
      // glScissor takes framebuffer pixels with the origin at the bottom-left. GUI coordinates are
      // therefore multiplied by the scale factor, and y is measured up from the display height to
      // the list's bottom edge.
      GL11.glScissor(listX * scale, this.field_146297_k.field_71440_d - (listY + listH) * scale, listW * scale, listH * scale);
      List<Module> vis = this.visibleModules();
      int cols = listW > 550 ? 4 : (listW > 350 ? 3 : (listW > 200 ? 2 : 1));
      int gap = 12;
      int cardW = (listW - (cols - 1) * gap) / cols;
      int cardH = 48;
      // The total row height minus the visible height, never negative: 9 modules in 2 columns make
      // 5 rows of 60 px, so with listH 194 it is 300 - 194 = 106.
      this.maxScroll = Math.max(0, (vis.size() + cols - 1) / cols * (cardH + gap) - listH);

      for (int i = 0; i < vis.size(); i++) {
         Module m = vis.get(i);
         int r = i / cols;
         int c = i % cols;
         int rx = listX + c * (cardW + gap);
         int ry = listY + r * (cardH + gap) - this.moduleScroll;
         // Cards wholly outside the list area are skipped; partly visible ones are drawn and
         // clipped by the scissor.
         if (ry + cardH >= listY && ry <= listY + listH) {
            boolean hover = mx >= rx && mx <= rx + cardW && my >= ry && my <= ry + cardH;
            int bg = hover ? 0xFF2B2B30 : 0xFF222226;
            int border = hover ? 0xFF44444A : 0xFF2A2A30;
            RenderUtils.drawRoundedRect(rx, ry, cardW, cardH, 8.0F, border);
            RenderUtils.drawRoundedRect(rx + 1, ry + 1, cardW - 2, cardH - 2, 6.0F, bg);
            this.font.drawString(m.getDisplayName(), rx + 12, ry + 10, m.isEnabled() ? -1 : 0xFFAAAAAA, 0.95F, false);
            this.font.drawString(m.getCategory().getDisplayName(), rx + 12, ry + 26, 0xFF777777, 0.7F, false);
            // The toggle pill is drawn only when cards are wider than 60 px; its knob sits 1 px in
            // from the left when disabled and 10 px further right when enabled.
            if (cardW > 60) {
               int pillX = rx + cardW - 32;
               int pillY = ry + 18;
               RenderUtils.drawRoundedRect(pillX, pillY, 20.0F, 10.0F, 5.0F, m.isEnabled() ? ACCENT : 0xFF4A4A4A);
               int knobX = m.isEnabled() ? pillX + 11 : pillX + 1;
               RenderUtils.drawRoundedRect(knobX, pillY + 1, 8.0F, 8.0F, 4.0F, -1);
            }
         }
      }

      // Scissoring is switched off again so drawing after the grid is not clipped.
      GL11.glDisable(GL11.GL_SCISSOR_TEST);
   }

   @Override
   public boolean func_73868_f() {
      return false;
   }
}

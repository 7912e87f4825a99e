/*
 * Draws text from glyphs that Java2D renders at 48 points into 64-pixel cells of a 1024×1024 atlas
 * texture, then draws them at a quarter of that size. glyphFor rasterises each character on first
 * use, copies it into the next free cell and caches the cell and advance by character code.
 * getStringWidth and drawRaw both get advances through glyphFor, so measuring a string can fill
 * atlas cells just as drawing does. drawString strips § codes, places and scales the output, then
 * calls drawRaw once for the shadow and once for the text. Characters with no atlas glyph are
 * drawn by the vanilla renderer instead.
 */
package com.melvalin.client.font;

import com.melvalin.client.MelvaLinClient;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.WorldRenderer;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;

import org.lwjgl.opengl.GL11;

/**
 * Custom glyph atlas font renderer.
 */
public class MelvaLinFontRenderer {
    /**
     * The atlas holds COLS × COLS = 16 × 16 = 256 cells, so glyphFor stores no glyph after slot
     * 255.
     */
    private static final int ATLAS_SIZE = 1024;
    private static final int CELL = 64;
    private static final int COLS = ATLAS_SIZE / CELL;
    /**
     * Atlas pixels per draw unit: every atlas width and the 56-pixel glyph height are divided by
     * this, so a glyph region is drawn 14 units tall.
     */
    private static final float FONT_SCALE_FACTOR = 4.0f;

    private final Minecraft mc = Minecraft.func_71410_x();
    /**
     * Keyed by char code and holding only glyphs placed in the atlas, so characters the font can't
     * display are checked again on every lookup.
     */
    private final Map<Integer, GlyphEntry> cache = new HashMap<Integer, GlyphEntry>();

    private DynamicTexture texture;
    /**
     * Stays -1 until ensureTexture creates the atlas; the sampling helpers do nothing while it is
     * negative.
     */
    private int textureId = -1;
    /**
     * Index of the next free cell, filled left to right and then top to bottom; it only grows.
     */
    private int nextSlot = 0;

    private final Font baseFont;
    /**
     * Filter values read from the atlas before a draw and written back after it; they start as
     * nearest.
     */
    private int savedTexMinFilter = GL11.GL_NEAREST;
    private int savedTexMagFilter = GL11.GL_NEAREST;

    /**
     * Pixel origin of a glyph's cell in the atlas, and its advance in atlas pixels, which is also
     * the width of the texture region that is drawn.
     */
    private static final class GlyphEntry {
        final int u;
        final int v;
        final int width;

        GlyphEntry(int u, int v, int width) {
            this.u = u;
            this.v = v;
            this.width = width;
        }
    }

    /**
     * If creating the preferred font throws, a generic sans font of the same size is used;
     * glyphFor derives either one to 48 points.
     */
    public MelvaLinFontRenderer() {
        Font f;
        try {
            f = new Font("Segoe UI", Font.PLAIN, 14);
        } catch (Exception e) {
            f = new Font("SansSerif", Font.PLAIN, 14);
            MelvaLinClient.LOGGER.warn("Segoe UI unavailable — using default sans font.");
        }
        this.baseFont = f;
    }

    /**
     * Removes each § together with the character after it, so "§aHi" becomes "Hi"; a § in the last
     * position has nothing after it and is kept. Null and empty input give "".
     */
    public static String stripFormatting(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\u00A7' && i + 1 < text.length()) {
                i++;
                continue;
            }
            out.append(c);
        }
        return out.toString();
    }

    /**
     * Sums the advances in atlas pixels, then converts them to draw units. Advances of 35 and 30
     * give 65, and 65 / 4 × 1.25 = 20.3125. Calling this can place new glyphs in the atlas.
     */
    public float getStringWidth(String text, float scale) {
        if (text == null || text.isEmpty()) {
            return 0f;
        }
        String s = stripFormatting(text);
        float w = 0f;
        for (int i = 0; i < s.length(); i++) {
            w += advanceForChar(s.charAt(i));
        }
        return (w / FONT_SCALE_FACTOR) * scale;
    }

    /** Atlas pixel advance at 4x magnification (shared with drawRaw layout). */
    private float advanceForChar(char ch) {
        // Line breaks add no width; drawRaw skips them, as it skips every control character.
        if (ch == '\n' || ch == '\r') {
            return 0f;
        }
        GlyphEntry gl = glyphFor(ch);
        if (gl != null) {
            return gl.width;
        }
        // The vanilla width is multiplied by 4 so that the divide in getStringWidth gives it back,
        // which matches the unscaled vanilla width drawRaw adds to the pen.
        return mc.field_71466_p.func_78263_a(ch) * FONT_SCALE_FACTOR;
    }

    public void drawString(String text, float x, float y, int argb, float scale, boolean shadow) {
        if (text == null || text.isEmpty()) {
            return;
        }
        String plain = stripFormatting(text);
        // The calls taking (x, y, 0) and (scale, scale, 1) place and scale both passes, so drawRaw
        // works in unscaled units from the origin; the final call undoes them.
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(x, y, 0);
        GlStateManager.func_179152_a(scale, scale, 1);
        if (shadow) {
            // The shadow keeps the alpha and quarters each colour channel. Masking with 0xFCFCFC
            // first clears the two low bits of each channel, so the shift moves no bits into the
            // channel below: 0xFFFFFFFF gives 0xFF3F3F3F. The shadow is drawn first, 0.8 units
            // right and down, so the text covers it.
            int shadowColor = (argb & 0xFF000000) | ((argb & 0xFCFCFC) >> 2);
            drawRaw(plain, 0.8f, 0.8f, shadowColor);
        }
        drawRaw(plain, 0f, 0f, argb);
        GlStateManager.func_179121_F();
    }

    /**
     * Draws already stripped text from (ox, oy) in a single colour, moving the pen right by each
     * glyph's drawn width.
     */
    private void drawRaw(String text, float ox, float oy, int argb) {
        float penX = ox;
        float a = ((argb >> 24) & 0xFF) / 255.0f;
        float r = ((argb >> 16) & 0xFF) / 255.0f;
        float g = ((argb >> 8) & 0xFF) / 255.0f;
        float b = (argb & 0xFF) / 255.0f;
        // An alpha byte of 0 is read as fully opaque, so colours written as 0xRRGGBB still show,
        // and a fully transparent colour draws opaque.
        if (a == 0f) {
            a = 1f;
        }
        GlStateManager.func_179098_w();
        GlStateManager.func_179147_l();
        // Colour is blended by source alpha; the alpha factors ONE and ZERO write the source alpha
        // unchanged.
        GlStateManager.func_179120_a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        GlStateManager.func_179131_c(r, g, b, a);
        // The atlas is created and bound before the filter calls, because they act on textureId
        // and return early while it is -1.
        bindAtlas();
        applyLinearAtlasSampling();

        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            // Control characters are skipped without moving the pen; the space test never matches,
            // since space is 32.
            if (ch < 32 && ch != ' ') {
                continue;
            }
            GlyphEntry gl = glyphFor(ch);
            // No atlas glyph means the atlas is full or the font cannot show the character. The
            // vanilla renderer draws it and the pen moves by the vanilla width; it binds its own
            // texture and colour, so the atlas and this colour are set again for later glyphs.
            if (gl == null) {
                drawVanillaFallback(ch, penX, oy, argb);
                penX += mc.field_71466_p.func_78263_a(ch);
                bindAtlas();
                GlStateManager.func_179131_c(r, g, b, a);
                continue;
            }
            // Texture coordinates are atlas pixels over 1024. The region is the advance wide and
            // CELL - 8 = 56 pixels tall from the top of the cell. A glyph at u=128 with advance 35
            // gives u0 = 0.125 and u1 = 163/1024 ≈ 0.159, and is drawn 8.75 × 14 units.
            float u0 = gl.u / (float) ATLAS_SIZE;
            float v0 = gl.v / (float) ATLAS_SIZE;
            float texW = gl.width;
            float h = CELL - 8;
            float u1 = (gl.u + texW) / ATLAS_SIZE;
            float v1 = (gl.v + h) / ATLAS_SIZE;
            float drawW = texW / FONT_SCALE_FACTOR;
            float drawH = h / FONT_SCALE_FACTOR;

            Tessellator tess = Tessellator.func_178181_a();
            WorldRenderer wr = tess.func_178180_c();
            // One quad per glyph, with vertices running from bottom-left through bottom-right and
            // top-right to top-left; each vertex pairs a position with an atlas coordinate.
            wr.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181707_g);
            wr.func_181662_b(penX, oy + drawH, 0.0).func_181673_a(u0, v1).func_181675_d();
            wr.func_181662_b(penX + drawW, oy + drawH, 0.0).func_181673_a(u1, v1).func_181675_d();
            wr.func_181662_b(penX + drawW, oy, 0.0).func_181673_a(u1, v0).func_181675_d();
            wr.func_181662_b(penX, oy, 0.0).func_181673_a(u0, v0).func_181675_d();
            tess.func_78381_a();
            penX += drawW;
        }
        // Filters go back to their saved values and the colour to opaque white, so later drawing
        // is neither smoothed nor tinted by this call.
        restoreAtlasSampling();
        GlStateManager.func_179131_c(1f, 1f, 1f, 1f);
    }

    /**
     * Reads the atlas's current filters into the saved fields before switching both to linear, so
     * restoreAtlasSampling can put them back; the two run as a pair around each draw.
     */
    private void applyLinearAtlasSampling() {
        if (textureId < 0) {
            return;
        }
        GlStateManager.func_179144_i(textureId);
        savedTexMinFilter = GL11.glGetTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER);
        savedTexMagFilter = GL11.glGetTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
    }

    private void restoreAtlasSampling() {
        if (textureId < 0) {
            return;
        }
        GlStateManager.func_179144_i(textureId);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, savedTexMinFilter);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, savedTexMagFilter);
    }

    /**
     * Draws one character through the vanilla renderer at the pen, in the caller's colour and with
     * no shadow; the surrounding calls keep the offset local to this character.
     */
    private void drawVanillaFallback(char ch, float penX, float oy, int argb) {
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(penX, oy, 0);
        mc.field_71466_p.func_175065_a(String.valueOf(ch), 0.0f, 0.0f, argb, false);
        GlStateManager.func_179121_F();
    }

    /**
     * Creates the atlas on first use so that textureId is valid before it is bound.
     */
    private void bindAtlas() {
        if (texture == null) {
            ensureTexture();
        }
        GlStateManager.func_179144_i(textureId);
    }

    /**
     * Returns the cached glyph or rasterises a new one. It returns null once all 256 cells are
     * used or when the 48-point font can't display c. The texture is created before the display
     * check, so it exists even if no glyph is ever stored.
     */
    private GlyphEntry glyphFor(char c) {
        Integer key = (int) c;
        GlyphEntry existing = cache.get(key);
        if (existing != null) {
            return existing;
        }
        if (nextSlot >= COLS * COLS) {
            return null;
        }
        ensureTexture();

        // Each glyph gets a fresh, fully transparent 64×64 image. The text is drawn white, so the
        // colour set in drawRaw gives it its colour.
        BufferedImage img = new BufferedImage(CELL, CELL, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2 = img.createGraphics();
        g2.setBackground(new Color(255, 255, 255, 0));
        g2.clearRect(0, 0, CELL, CELL);
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        Font derived = baseFont.deriveFont(48f);
        g2.setFont(derived);
        g2.setColor(Color.WHITE);
        FontMetrics fm = g2.getFontMetrics();
        if (!derived.canDisplay(c)) {
            g2.dispose();
            return null;
        }
        Rectangle2D sb = fm.getStringBounds(Character.toString(c), g2);
        // Advance in cell pixels: the string-bounds width, else the char width, else 16 if both
        // are under 1; then plus 8 for the left inset, capped at 56. A 27-pixel glyph gets 35. A
        // 60-pixel glyph gets 56, so only its first 48 pixels fall in the drawn region.
        int advance = (int) Math.ceil(sb.getWidth());
        if (advance < 1) {
            advance = fm.charWidth(c);
        }
        if (advance < 1) {
            advance = 16;
        }
        advance = Math.min(advance + 8, CELL - 8);
        int xDraw = 8;
        // The baseline centres the line height in the cell and is clamped to lie between the
        // ascent and 56, the bottom of the region drawRaw samples.
        int yDraw = (CELL - fm.getHeight()) / 2 + fm.getAscent();
        yDraw = Math.max(fm.getAscent(), Math.min(yDraw, CELL - 8));
        g2.drawString(String.valueOf(c), xDraw, yDraw);
        g2.dispose();

        // Slot index to pixel origin: slot 17 is column 1, row 1, at pixel (64, 64).
        int col = nextSlot % COLS;
        int row = nextSlot / COLS;
        int px = col * CELL;
        int py = row * CELL;
        nextSlot++;
        int[] cellRgb = img.getRGB(0, 0, CELL, CELL, null, 0, CELL);
        int[] tex = texture.func_110565_c();
        // Copies the cell row by row into the atlas pixel array, whose rows are 1024 wide: cell
        // row y lands at index (py + y) * 1024 + px.
        for (int y = 0; y < CELL; y++) {
            System.arraycopy(cellRgb, y * CELL, tex, (py + y) * ATLAS_SIZE + px, CELL);
        }
        texture.func_110564_a();
        GlyphEntry entry = new GlyphEntry(px, py, advance);
        cache.put(key, entry);
        return entry;
    }

    private void ensureTexture() {
        if (texture != null) {
            return;
        }
        texture = new DynamicTexture(ATLAS_SIZE, ATLAS_SIZE);
        textureId = texture.func_110552_b();
    }
}

/*
 * createRandomCode picks each character independently, using a shared Random, from the allowed
 * character set. Builder draws a given code on a fixed 200x70 bitmap and can scatter random lines
 * over it. The two parts share only the Random, and the string passed to draw is exactly what the
 * image shows.
 */
package thwy.cust.android.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * The local image code of the register screen: a random code and a bitmap that shows it.
 */
public class VerifyCodeUtils {
    private static final String DIGITS = "0123456789";
    private static final String LETTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final Random random = new Random();

    /**
     * A code of the given length drawn from digits (withDigits) and/or letters (withLetters);
     * digits when neither is asked for.
     */
    public static String createRandomCode(boolean withDigits, boolean withLetters, int length) {
        // Digits and letters together give 62 characters; a length of 0 or less yields an empty
        // code.
        String chars = (withDigits ? DIGITS : "") + (withLetters ? LETTERS : "");
        if (chars.isEmpty()) {
            chars = DIGITS;
        }
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < length; i++) {
            code.append(chars.charAt(random.nextInt(chars.length())));
        }
        return code.toString();
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private static final int WIDTH = 200;
        private static final int HEIGHT = 70;
        private int backgroundColor = Color.WHITE;
        private int textColor = Color.BLACK;
        private int lineCount;

        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder setLineCount(int lineCount) {
            this.lineCount = lineCount;
            return this;
        }

        public Bitmap draw(String code) {
            Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(backgroundColor);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(textColor);
            // A text size of 42 px with the baseline at y 49 fits one row of characters into the
            // 70 px height.
            paint.setTextSize(HEIGHT * 0.6f);
            // Each character gets an equal slot of the width. A 4-character code gives step 50, so
            // characters are drawn at x 12.5, 62.5, 112.5 and 162.5. The empty-code branch avoids
            // a division by zero.
            int step = code.length() == 0 ? WIDTH : WIDTH / code.length();
            for (int i = 0; i < code.length(); i++) {
                canvas.drawText(String.valueOf(code.charAt(i)), i * step + step / 4f, HEIGHT * 0.7f, paint);
            }
            // Lines reuse the text paint and so take the text colour. Their endpoints fall
            // anywhere within the bitmap, and the default lineCount of 0 draws none.
            paint.setStrokeWidth(2);
            for (int i = 0; i < lineCount; i++) {
                canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT),
                        random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
            }
            return bitmap;
        }
    }
}

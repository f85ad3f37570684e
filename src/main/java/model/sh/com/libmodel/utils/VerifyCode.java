/*
 * One shared instance holds the current code. Each createBitmap call replaces it with four
 * characters from CHARS and draws them on a 200×80 light grey bitmap, each in its own random dark
 * color, boldness and skew. It then draws five random lines across the image. getCode returns the
 * code from the latest createBitmap, or "" before the first one.
 */
package model.sh.com.libmodel.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * Image code: createBitmap draws a new random 4-character code, getCode returns the last drawn.
 */
public class VerifyCode {

    private static final char[] CHARS = "23456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghjkmnpqrstuvwxyz".toCharArray();
    private static final int WIDTH = 200, HEIGHT = 80, LENGTH = 4;

    private static VerifyCode instance;
    private final Random random = new Random();
    private String code = "";

    public static synchronized VerifyCode getInstance() {
        if (instance == null) {
            instance = new VerifyCode();
        }
        return instance;
    }

    public Bitmap createBitmap() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < LENGTH; i++) {
            sb.append(CHARS[random.nextInt(CHARS.length)]);
        }
        code = sb.toString();
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(0xEE, 0xEE, 0xEE));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(HEIGHT * 0.6f);
        for (int i = 0; i < LENGTH; i++) {
            paint.setColor(randomColor());
            paint.setFakeBoldText(random.nextBoolean());
            paint.setTextSkewX((random.nextInt(11) - 5) / 10f);
            // i * 170 is multiplied before the integer division by 4, so x is 15, 57, 100, 142;
            // the baseline is 52 plus 0 to 15 px.
            canvas.drawText(String.valueOf(code.charAt(i)), 15 + i * (WIDTH - 30) / LENGTH,
                    HEIGHT * 0.65f + random.nextInt(HEIGHT / 5), paint);
        }
        paint.setStrokeWidth(2);
        for (int i = 0; i < 5; i++) {
            paint.setColor(randomColor());
            canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT), random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }

    public String getCode() {
        return code;
    }

    private int randomColor() {
        // Channels stay below 160, so glyphs and lines are darker than the 0xEE background.
        return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
    }
}

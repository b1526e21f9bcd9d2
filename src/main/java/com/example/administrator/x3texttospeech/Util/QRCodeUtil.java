/*
 * Encodes text into a QR bitmap: ZXing's QRCodeWriter produces a BitMatrix of the requested size,
 * each set module becomes an opaque black pixel and each clear one opaque white, and an optional
 * logo is then drawn over the centre fifth of the image. Error correction level H is chosen so the
 * code can still be read with the logo covering part of it.
 */
package com.example.administrator.x3texttospeech.Util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws a QR code (ZXing core) of the given pixel size with a logo in its centre.
 */
public class QRCodeUtil {

    /**
     * 生成二维码
     *
     * @param content   内容
     * @param widthPix  宽（像素）
     * @param heightPix 高（像素）
     * @param logo      中间的logo，可为null
     * @return 二维码图片，内容为空或编码失败时为null
     */
    public static Bitmap createQRImage(String content, int widthPix, int heightPix, Bitmap logo) {
        // Null or empty content returns null before the encoder is called.
        if (content == null || "".equals(content)) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // 高容错，logo盖住的部分仍可识别
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // A quiet zone one module wide around the code.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix bitMatrix;
        try {
            bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
        int[] pixels = new int[widthPix * heightPix];
        for (int y = 0; y < heightPix; y++) {
            for (int x = 0; x < widthPix; x++) {
                // Row-major order: pixel (x, y) sits at y * widthPix + x, which matches the stride
                // of widthPix passed to setPixels.
                pixels[y * widthPix + x] = bitMatrix.get(x, y) ? 0xff000000 : 0xffffffff;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
        if (logo != null) {
            // logo占二维码宽高的1/5，居中
            int logoWidth = widthPix / 5;
            // Example: a 500x500 code gives a 100x100 logo at left 200, top 200; the logo is
            // stretched to that rectangle whatever its own size is.
            int logoHeight = heightPix / 5;
            int left = (widthPix - logoWidth) / 2;
            int top = (heightPix - logoHeight) / 2;
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(logo, null, new Rect(left, top, left + logoWidth, top + logoHeight), null);
        }
        return bitmap;
    }
}

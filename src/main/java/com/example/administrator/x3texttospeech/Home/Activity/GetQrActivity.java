/*
 * Shows either a QR code or a plain link, chosen by whether the title extra equals "生成二维码"; in
 * both cases the url extra is the content. In QR mode the OK button snapshots the shown image, and
 * saveImageToGallery writes it as a JPEG on external storage and asks the media scanner to index
 * it. In link mode OK copies the link text to the clipboard. onCreate and okTextClick test the
 * same title extra, so they always agree on the mode.
 */
package com.example.administrator.x3texttospeech.Home.Activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.x3texttospeech.Base.BaseActivity;
import com.example.administrator.x3texttospeech.R;
import com.example.administrator.x3texttospeech.Util.QRCodeUtil;
import com.example.administrator.x3texttospeech.Util.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

public class GetQrActivity extends BaseActivity {

    @BindView(R.id.qeImg)
    ImageView qeImg;
    @BindView(R.id.ljText)
    TextView ljText;
    @BindView(R.id.okText)
    TextView okText;
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.LButton)
    ImageView LButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleText.setText(getIntent().getStringExtra("title"));
        LButton.setImageResource(R.drawable.home_shape3);
        // QR mode hides the link text and shows a 100 by 100 code for url, built with the
        // home_logo bitmap passed in.
        if ("生成二维码".equals(getIntent().getStringExtra("title"))) {
            ljText.setVisibility(View.GONE);
            Bitmap logoBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.home_logo);
            Bitmap mBitmap = QRCodeUtil.createQRImage(getIntent().getStringExtra("url"), 100, 100, logoBitmap);
            qeImg.setImageBitmap(mBitmap);

        } else {
            // Link mode shows url as text, hides the image and relabels the OK button "复制链接" for
            // copying.
            ljText.setText(getIntent().getStringExtra("url"));
            qeImg.setVisibility(View.GONE);
            okText.setText("复制链接");
        }
    }

    @OnClick(R.id.left_button)
    public void left_buttonClick() {
        finish();
    }

    @OnClick(R.id.okText)
    public void okTextClick() {
        if ("生成二维码".equals(getIntent().getStringExtra("title"))) {
            // The drawing cache has to be enabled before it can be read. createBitmap copies it
            // because disabling the cache right afterwards destroys the cached bitmap.
            qeImg.setDrawingCacheEnabled(true);

            Bitmap imageBitmap = Bitmap.createBitmap(qeImg.getDrawingCache());

            qeImg.setDrawingCacheEnabled(false);
            // The name is the current time in milliseconds, so separate saves get separate file
            // names.
            saveImageToGallery(imageBitmap, "" + new Date().getTime());
        } else {
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

            // In link mode the copied text is whatever ljText shows, which onCreate set from the
            // url extra.
            cmb.setText("" + ljText.getText());
            new ToastUtil(this).getToast(false, "复制成功").show();
        }

    }

    /**
     * Writes bmp to the yingtan folder in external storage as picName.jpg at JPEG quality 100,
     * shows "保存成功" after the stream is closed, then asks the gallery to pick the file up. File
     * errors are only printed, so no toast appears when saving fails.
     */
    public void saveImageToGallery(Bitmap bmp, String picName) {
        File appDir = new File(Environment.getExternalStorageDirectory(), "yingtan");
        if (!appDir.exists()) {
            // mkdir makes only this last folder and its result is not checked; if it fails, the
            // FileOutputStream below throws and the error is printed.
            appDir.mkdir();
        }
        String fileName = picName + ".jpg";
        File file = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // compress reports a failed write (for example a full storage) only by returning false.
            if (!bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                throw new IOException("compress failed");
            }
            fos.flush();
            fos.close();
            new ToastUtil(this).getToast(false, "保存成功").show();
            // On KitKat and later the file itself is scanned, and once the scanner reports its uri
            // a scan-file broadcast is also sent for it. Older versions get a media-mounted
            // broadcast for the parent folder instead.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        mediaScanIntent.setData(uri);
                        sendBroadcast(mediaScanIntent);
                    }
                });
            } else {
                String relationDir = file.getParent();
                File parentDir = new File(relationDir);
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(parentDir.getAbsoluteFile())));
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closes the stream when compress, flush or close failed; after a successful close this
            // does nothing.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_getqr;
    }
}

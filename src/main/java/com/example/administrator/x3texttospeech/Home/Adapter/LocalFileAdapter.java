package com.example.administrator.x3texttospeech.Home.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.x3texttospeech.Base.BaseListViewAdapter;
import com.example.administrator.x3texttospeech.Home.Activity.LocalFileActivity;
import com.example.administrator.x3texttospeech.Home.Dialog.RenameDialog;
import com.example.administrator.x3texttospeech.R;
import com.example.administrator.x3texttospeech.Util.TimeStampUtil;
import com.example.administrator.x3texttospeech.Util.ToastUtil;

import java.io.File;
import java.util.Date;
import java.util.List;

public class LocalFileAdapter extends BaseListViewAdapter {
    class IViewHolder extends ViewHolder {
        TextView nameText, fzljText, gsText, timeText, deleteText;
    }

    private List<File> filedata;

    /**
     * The caller's list is stored as given, so the removals made on delete show up in that same
     * list.
     */
    public LocalFileAdapter(Context context, List<File> filedata) {
        super(context);
        this.filedata = filedata;
    }

    @Override
    public int mCount() {
        return filedata.size();
    }

    @Override
    public void logic(ViewHolder holders, View view, final int position) {
        IViewHolder iHolder = (IViewHolder) holders;
        String fileName = filedata.get(position).getName();
        // Splits at the first dot, so "a.b.mp4" shows the name "a" and the extension ".b.mp4".
        iHolder.nameText.setText(fileName.substring(0, fileName.indexOf(".")));
        iHolder.gsText.setText(fileName.substring(fileName.indexOf("."), fileName.length()));
        TimeStampUtil mTimeStampUtil = new TimeStampUtil();
        // lastModified is in milliseconds, and wrapping it in a Date and calling getTime returns
        // the same value, which TimeStampUtil then formats.
        iHolder.timeText.setText(mTimeStampUtil.stampToDate(new Date(filedata.get(position).lastModified()).getTime()));
        iHolder.fzljText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RenameDialog mRenameDialog = new RenameDialog(context, new RenameDialog.hd() {
                    @Override
                    public void hdff(String fileRename) {
                        File oldFile = filedata.get(position);
                        // The new path is the old path up to the first occurrence of the file
                        // name, then the typed name, then the old extension from the first dot.
                        // For example, /dir/a.mp4 renamed to b becomes /dir/b.mp4.
                        File newFile = new File(filedata.get(position).getPath().substring(0, filedata.get(position).getPath().indexOf(fileName)) + fileRename + fileName.substring(fileName.indexOf("."), fileName.length()));//修改操作
                        // On success filedata itself is not edited here; the activity's sx() is
                        // called to refresh the list.
                        if (oldFile.renameTo(newFile)) {
                            ((LocalFileActivity)context).sx();
                            new ToastUtil(context).getToast(false, "修改成功").show();
                        } else {
                            new ToastUtil(context).getToast(false, "修改失败").show();
                        }
                    }
                    @Override
                    public String nameText() {
                        // Pre-fills the dialog with the current base name, without the extension.
                        return fileName.substring(0, fileName.indexOf("."));
                    }
                });
                mRenameDialog.show();
            }
        });
        iHolder.deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A file already gone from disk stays in the list, and so does one that could not
                // be deleted.
                if(filedata.get(position).exists() && filedata.get(position).delete()){
                    // remove(int) removes by index, so the position captured at bind time chooses
                    // the item.
                    filedata.remove(position);
                    notifyDataSetChanged();
                }
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", filedata.get(position));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION); // 给目标应用一个临时授权

                } else {
                    uri = Uri.fromFile(filedata.get(position));
                }
                intent.setDataAndType(uri, "video/*");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public ViewHolder InstantiationView(View view) {
        IViewHolder iViewHolder = new IViewHolder();
        iViewHolder.nameText = (TextView) view.findViewById(R.id.nameText);
        iViewHolder.fzljText = (TextView) view.findViewById(R.id.fzljText);
        iViewHolder.gsText = (TextView) view.findViewById(R.id.gsText);
        iViewHolder.timeText = (TextView) view.findViewById(R.id.timeText);
        iViewHolder.deleteText = (TextView) view.findViewById(R.id.deleteText);
        return iViewHolder;
    }

    @Override
    public int getLayoutView() {
        return R.layout.home_item_local_file;
    }
}

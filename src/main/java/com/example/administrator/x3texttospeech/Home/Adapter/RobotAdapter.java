/*
 * Shows robot types as tappable text rows in a RecyclerView and highlights the selected one. The
 * selection lives in each bean's flag, so the adapter and whoever owns the list share that state.
 * Tapping a row first passes that item's id to the listener given at construction, then moves the
 * highlight to it.
 */
package com.example.administrator.x3texttospeech.Home.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.x3texttospeech.Bean.RobotTypeListBean;
import com.example.administrator.x3texttospeech.R;

import java.util.List;

public class RobotAdapter extends RecyclerView.Adapter<RobotAdapter.RobotViewHolder> {

    private Context context;
    private List<RobotTypeListBean>mData;
    private hd mListener;

    public RobotAdapter(Context context, List<RobotTypeListBean> mData,hd mListener) {
        this.context = context;
        this.mData = mData;
        this.mListener = mListener;
    }

    @NonNull
    @Override
    public RobotViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_item_robot,parent,false);
        return new RobotViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RobotViewHolder holder, int position) {
        holder.nameText.setText(mData.get(position).getName() != null ? mData.get(position).getName() : "");
        // The background colour comes from the bean's flag, so the rebind that setStyle triggers
        // repaints every row to match the new selection.
        holder.nameText.setBackgroundResource(mData.get(position).isJydge() ? R.color.AboutUsTextColor2 : R.color.Activity_BackColor);
        holder.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the id before the highlight moves. It uses the position
                // captured when this row was bound.
                mListener.hdff(mData.get(position).getId());
                setStyle(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Clears the flag on every bean and then sets it on the given one only, so at most one row is
     * selected. A negative position, for example -1, leaves all rows unselected.
     * notifyDataSetChanged then rebinds every row.
     */
    public void setStyle(int position){
        for (RobotTypeListBean s : mData) {
            s.setJydge(false);
        }
        if(position >= 0)
        mData.get(position).setJydge(true);
        notifyDataSetChanged();
    }

    public class RobotViewHolder extends RecyclerView.ViewHolder{


        private TextView nameText;

        public RobotViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.nameText);
        }
    }

    /**
     * Callback that receives the id of the row the user tapped.
     */
    public interface hd{
        void hdff(Long id);
    }
}

/*
 * Shows a non-fullscreen list dialog whose rows are either four fixed course names or five
 * numbered lesson labels, chosen by the type argument, and reports the tapped row through
 * EventBus. newInstance stores type and index in the fragment arguments. initView reads them back,
 * builds items, then attaches the adapter and click listener, so items exists before any row
 * binds. A click posts type, position and label together and then dismisses the dialog. The row at
 * the passed index is drawn with its text view disabled.
 */
package com.teltebex.lili.fragment.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.event.HolderGroup;

import butterknife.BindView;

import app.ui.ViewHolderHelper;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.weidriving.henghe.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置课程
 */

public class SelectWechatClassDialogFragment extends BaseDialogFragment {
    /**
     * Any type other than TYPE_PRESET, not only TYPE_HOURLY, takes the numbered-lesson branch in
     * initView.
     */
    public static final int TYPE_PRESET = 1;  // 1，预设课程名
    public static final int TYPE_HOURLY = 2;  // 2，课时名称
    public static final String[] COURSE_NAMES = {"综合训练", "学车课程", "科目二训练", "科目三训练"};
    @BindView(R.id.mRecyclerView)
    FamiliarRecyclerView mRecyclerView;
    private int type;
    /**
     * Position whose row is drawn disabled; it defaults to -1 when the argument is absent, and -1
     * matches no row.
     */
    private int selectedIndex;
    private List<String> items;

    /**
     * Values go into the argument Bundle so they are restored with the fragment; index is the
     * position to draw as selected.
     */
    public static SelectWechatClassDialogFragment newInstance(int type, int index) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("index", index);
        SelectWechatClassDialogFragment fragment = new SelectWechatClassDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return viewInject(inflater, container, R.layout.fragment_dlg_select_wechat_class);
    }

    @Override
    public void initView() {
        Bundle data = getArguments();

        type = data.getInt("type");
        selectedIndex = data.getInt("index", -1);

        if (type == TYPE_PRESET) {
            // Arrays.asList returns a fixed-size view backed by the shared static array, and the
            // code here only reads from it.
            items = Arrays.asList(COURSE_NAMES);
        } else {
            items = new ArrayList<>(6);
            // Makes labels for lessons 1 through 5: for example, i = 0 gives "1课时" and i = 4 gives
            // "5课时".
            for (int i = 0; i < 5; i++) items.add(String.format("%s课时", i + 1));
        }

        mRecyclerView.setAdapter(new ClassListAdapter());
        mRecyclerView.setOnItemClickListener(new FamiliarRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(FamiliarRecyclerView familiarRecyclerView, View view, int position) {
                // The event includes type so a subscriber can tell which list the position refers
                // to; position is used directly as an index into items.
                EventBus.getDefault().post(new HolderGroup.IntIntStringHolder(type, position, items.get(position)));
                // dismissAllowingStateLoss does not throw if the host state was already saved when
                // the click arrives.
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Full-screen mode is switched off before super.show, so the flag is in place when the
        // dialog appears.
        setFullScreen(false);
        super.show(manager, tag);
    }

    class ClassListAdapter extends RecyclerView.Adapter<ClassItemHolder> {

        @Override
        public ClassItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ClassItemHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_select, parent, false));
        }

        @Override
        public void onBindViewHolder(ClassItemHolder holder, int position) {
            String item = items.get(position);

            holder.nameView.setText(item);

            // Holders are recycled, so the else branch has to re-enable a row that was bound
            // earlier as the selected one.
            if (selectedIndex == position) {
                holder.nameView.setEnabled(false);
            } else {
                holder.nameView.setEnabled(true);
            }
        }

        @Override
        public int getItemCount() {
            // items stays null until initView runs, so before that the adapter reports zero rows.
            return items == null ? 0 : items.size();
        }
    }

    class ClassItemHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        public ClassItemHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.tv_name);
            ViewHolderHelper.adaptView(view);
        }
    }

}

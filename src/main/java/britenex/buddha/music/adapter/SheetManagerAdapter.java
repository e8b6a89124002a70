/*
 * Shows each sheet's title with a check box that matches its selected flag. The selection lives on
 * the SoundSheetModel objects themselves, so whoever owns the list sees each toggle. Every tap
 * also posts an EventBusMessage of type 66 carrying the new state.
 */
package britenex.buddha.music.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import britenex.buddha.R;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.SoundSheetModel;

/** The managed sheets with a check mark each; a tap toggles it and posts event 66 (selected or not). */
public class SheetManagerAdapter extends SuperBaseAdapter<SoundSheetModel> {

    public SheetManagerAdapter(Context context, List<SoundSheetModel> sheets, int mode) {
        super(context, sheets);
        // A tap flips the sheet's flag and redraws just that row so the box follows. It then posts
        // 66 with the flag after the flip, true when the sheet is now selected.
        setOnItemClickListener((view, item, position) -> {
            SoundSheetModel sheet = (SoundSheetModel) item;
            sheet.setSelect(!sheet.isSelect());
            notifyItemChanged(position);
            EventBus.getDefault().post(new EventBusMessage(66, sheet.isSelect()));
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, SoundSheetModel sheet, int position) {
        ((TextView) holder.getView(R.id.sheet_title)).setText(sheet.getTitle());
        ((CheckBox) holder.getView(R.id.sheet_check)).setChecked(sheet.isSelect());
    }

    @Override
    protected int getItemViewLayoutId(int position, SoundSheetModel sheet) {
        // Every row uses the same layout, whatever its position or sheet.
        return R.layout.item_sheet_manager;
    }
}

/*
 * Binds favorite goods into list rows and adds an edit mode in which each row is shifted to show a
 * selection strip with a filled circle. Check state lives in checkedMap, keyed by row position.
 * getView applies it instantly, and setChecked toggles it with an animation. selectAll and reset
 * change only the map, so rows show the change the next time they are bound. A click on a row's
 * back part reports the row position to the registered listener.
 */
package com.bravatro.ershoujie.module.module_favorites;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.toolbox.ImageLoader;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.network.RequestManager;
import com.bravatro.ershoujie.network.YCVolleyApi;
import com.bravatro.ershoujie.ui.adapter.LazyListAdapter;
import com.bravatro.ershoujie.util.Loggy;
import com.bravatro.ershoujie.util.ViewUtils;

import greendao.Favorites;

import java.util.HashMap;

public class FavoritesAdapter extends LazyListAdapter<Favorites> {
    private LayoutInflater mLayoutInflater;
    /**
     * While true, getView hands back the row without binding data or offsets, so whatever the view
     * currently shows is left in place.
     */
    private boolean animating;
    /**
     * Selects which x offsets getView gives the strip and the content container.
     */
    private boolean editing;
    /**
     * Flips only through selectAll and reset. Unchecking one row after a select-all leaves it
     * true, so the next selectAll clears everything.
     */
    private boolean allSelected;

    public void setAnimating(boolean animating) {
        this.animating = animating;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    /**
     * A missing key means unchecked. Entries follow positions, not items, so they stay put if the
     * list contents change until reset is called.
     */
    private HashMap<Integer, Boolean> checkedMap;
    private onRightItemClickListener mListener = null;


    /**
     * The context must be an Activity; any other Context fails the cast here.
     */
    public FavoritesAdapter(Context context) {
        mLayoutInflater = ((Activity) context).getLayoutInflater();
        checkedMap = new HashMap<Integer, Boolean>();
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id of 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.listitem_favorites, null);
        }

        if (animating) return convertView;

        final Holder holder = getHolder(convertView);

        // A holder without an image view is returned unbound.
        if (holder.goodsImage == null)
            return convertView;

        // Cancelling the previous request on a recycled row keeps an image meant for its old
        // position from landing on the new item.
        if (holder.imageRequest != null) {
            holder.imageRequest.cancelRequest();
        }

        Favorites favorites = getItem(position);
        Loggy.d(favorites);
        String imageUrl = YCVolleyApi.getImageSmallUrl(favorites.getGoods_image());
        holder.imageRequest =
                RequestManager.loadImageSmall(holder.goodsImage, imageUrl);

        // The price is shown with a yuan sign in front, for example 25 becomes ￥25.
        holder.goodsPriceText.setText(String.valueOf("￥" + favorites.getGoods_price()));
        holder.goodsNameText.setText(favorites.getGoods_name());
        holder.sellerDepartmentGradeText.setText(favorites.getGoods_user_cert_info());
        holder.sellerNameText.setText(favorites.getGoods_user_nickname());

        /**
         *  1有效/正在出售 2已过期 3已售出 4已下架
         */
        switch (favorites.getGoods_status()) {
            // A status outside 1 to 4 matches no case, so the text and colour from the view's
            // previous use remain.
            case 1:
                holder.statusText.setTextColor(ViewUtils.getColor(R.color.theme_green));
                holder.statusText.setText("正在出售");
                break;
            case 2:
                holder.statusText.setText("已过期");
                holder.statusText.setTextColor(ViewUtils.getColor(R.color.theme_gray));
                break;
            case 3:
                holder.statusText.setTextColor(ViewUtils.getColor(R.color.theme_gray));
                holder.statusText.setText("已售出");
                break;
            case 4:
                holder.statusText.setText("已下架");
                holder.statusText.setTextColor(ViewUtils.getColor(R.color.theme_gray));
                break;
        }

        // A new listener is set on every bind so it captures this binding's position.
        holder.itemRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onRightItemClick(position);
                }
            }
        });

        // In editing, the strip sits at x 0 and the content is pushed right by
        // favorites_item_left_width. Otherwise the strip moves to the
        // favorites_item_left_width_reverse offset and the content returns to 0.
        if (editing) {
            ViewUtils.setX(holder.itemLeft, 0);
            ViewUtils.setX(holder.favoritesContainer, ViewUtils.getDp2Px(R.dimen.favorites_item_left_width));
        } else {
            ViewUtils.setX(holder.itemLeft, ViewUtils.getDp2Px(R.dimen.favorites_item_left_width_reverse));
            ViewUtils.setX(holder.favoritesContainer, 0);
        }

        // The scale is set without animation so a recycled row immediately matches its stored
        // state.
        if (checkedMap.get(position) != null && checkedMap.get(position)) {
            holder.setFillCircleVisible(true);
        } else {
            holder.setFillCircleVisible(false);
        }

        return convertView;

    }

    /**
     * The view must already have been bound by getView, because the Holder is read from its tag.
     * The method flips the position's state, animates the circle and returns the new state. For
     * example, an unchecked position 3 becomes true, the circle grows in, and true is returned.
     */
    public boolean setChecked(View view, int position) {
        Holder holder = (Holder) view.getTag();
        if (checkedMap.get(position) != null && checkedMap.get(position)) {
            checkedMap.put(position, false);
            holder.hideFillCircle();
            return false;
        } else {
            checkedMap.put(position, true);
            holder.showFillCircle();
            return true;
        }
    }

    /**
     * Toggles between checking every current position and clearing all of them. With 5 items and
     * allSelected false, keys 0 to 4 are set to true and true is returned. The next call empties
     * the map and returns false.
     */
    public boolean selectAll() {
        if (!allSelected) {  // 全选
            for (int i = 0; i < this.getCount(); i++) {
                checkedMap.put(i, true);
            }
            allSelected = true;
        } else {
            checkedMap.clear();
            allSelected = false;
        }
        return allSelected;
    }

    /**
     * Clears all selection state, for example before leaving edit mode or loading new data.
     */
    public void reset() {
        allSelected = false;
        checkedMap.clear();
    }

    /**
     * Caches the Holder in the view's tag, so views are looked up once per inflated row and then
     * reused.
     */
    private Holder getHolder(View v) {
        Holder holder = (Holder) v.getTag();
        if (holder == null) {
            holder = new Holder(v);
            v.setTag(holder);
        }
        return holder;
    }

    /**
     * Keeps the looked-up views of one row and its current image request.
     */
    static public class Holder {

        @InjectView(R.id.front)
        RelativeLayout itemLeft;
        @InjectView(R.id.back)
        RelativeLayout itemRight;
        @InjectView(R.id.favorites_container)
        RelativeLayout favoritesContainer;
        @InjectView(R.id.goods_name)
        TextView goodsNameText;
        @InjectView(R.id.seller_name)
        TextView sellerNameText;
        @InjectView(R.id.seller_department_grade)
        TextView sellerDepartmentGradeText;
        @InjectView(R.id.goods_price)
        TextView goodsPriceText;
        @InjectView(R.id.goods_status)
        TextView statusText;
        @InjectView(R.id.goods_image)
        ImageView goodsImage;
        @InjectView(R.id.fill_circle)
        ImageView fillCircle;

        /**
         * Kept so the next bind of this row can cancel it.
         */
        ImageLoader.ImageContainer imageRequest;


        public Holder(View view) {
            ButterKnife.inject(this, view);
        }

        /**
         * Sets both scales at once, with no animation: 1 for shown and 0 for hidden.
         */
        public void setFillCircleVisible(boolean visible) {
            if (visible) {
                ViewHelper.setScaleX(fillCircle, 1f);
                ViewHelper.setScaleY(fillCircle, 1f);
            } else {
                ViewHelper.setScaleX(fillCircle, 0f);
                ViewHelper.setScaleY(fillCircle, 0f);
            }

        }

        /**
         * Two separate 300 ms animators move scaleX and scaleY from their current values to 1
         * together.
         */
        public void showFillCircle() {
            Loggy.d("show fill circle");
            ObjectAnimator
                    .ofFloat(fillCircle, "scaleX", new float[]{1f})
                    .setDuration(300)
                    .start();
            ObjectAnimator
                    .ofFloat(fillCircle, "scaleY", new float[]{1f})
                    .setDuration(300)
                    .start();
        }

        /**
         * Mirror of showFillCircle: scales both axes from their current values down to 0 over 300
         * ms.
         */
        public void hideFillCircle() {
            Loggy.d("hide fill circle");
            ObjectAnimator
                    .ofFloat(fillCircle, "scaleX", new float[]{0f})
                    .setDuration(300)
                    .start();
            ObjectAnimator
                    .ofFloat(fillCircle, "scaleY", new float[]{0f})
                    .setDuration(300)
                    .start();

        }

    }

    /**
     * Replaces any earlier listener. When it is null, clicks on a row's back part do nothing.
     */
    public void setOnRightItemClickListener(onRightItemClickListener listener) {
        mListener = listener;
    }

    public interface onRightItemClickListener {
        void onRightItemClick(int position);
    }


}

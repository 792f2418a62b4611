/*
 * Holds the first step of the posting form, gathering title, price, description and photos for a
 * goods listing inside PostActivity. The photo buttons open a dialog that starts a gallery or
 * camera activity for a result. loadPhotos rebuilds the thumbnail row from the static
 * PostActivity.mImageList, marks the cover and asks the activity to upload. setGoodsInfo fills the
 * fields from the activity when editing. post validates the inputs and copies them into the
 * caller's map, returning true only on success.
 */
package com.bravatro.ershoujie.module.module_post;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.core.BaseFragment;
import com.bravatro.ershoujie.core.ErshoujieApplication;
import com.bravatro.ershoujie.module.module_camera.CameraActivity;
import com.bravatro.ershoujie.module.module_photo.PhotoGalleryActivity;
import com.bravatro.ershoujie.type.UploadImage;
import com.bravatro.ershoujie.util.AnalyzeUtil;
import com.bravatro.ershoujie.util.Loggy;
import com.bravatro.ershoujie.util.ViewUtils;
import com.bravatro.ershoujie.util.data.ImageManager;

import java.util.HashMap;
import java.util.Map;

public class PostFragment1 extends BaseFragment {

    @InjectView(R.id.getFirstPhoto)
    View getFirstPhotoButton;
    @InjectView(R.id.add_photo)
    View addPhotoButton;
    @InjectView(R.id.text_goods_name)
    EditText titleText;
    @InjectView(R.id.text_goods_price)
    EditText priceText;
    @InjectView(R.id.text_goods_detail)
    EditText descriptionText;
    @InjectView(R.id.photos_layout)
    LinearLayout photosLayout;
    @InjectView(R.id.selected_image_layout)
    LinearLayout selectedImageLayout;

    @OnClick({R.id.getFirstPhoto, R.id.add_photo})
    void getPhoto() {
        addPhoto();
    }

    /**
     * Set only when the host is a PostActivity; loadPhotos and the thumbnail clicks call into it.
     */
    private PostActivity mActivity;
    /**
     * Maps each image URI to its thumbnail view; every loadPhotos clears and refills it, so a
     * repeated URI keeps only its last view.
     */
    private HashMap<String, View> photoImageMap;
    /**
     * True once setGoodsInfo has run; it makes onCreateView refill the form and makes addPhoto log
     * the edit-specific event.
     */
    private boolean edit;
    private String goodsName;
    private String goodsDetail;
    private String goodsPrice;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        photoImageMap = new HashMap<String, View>();
        if (getActivity() instanceof PostActivity)
            mActivity = (PostActivity)getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle bundle) {

        View rootView = inflater.inflate(R.layout.fragment_post11,
                container, false);
        ButterKnife.inject(this, rootView);
        // Fills the form again when the view is re-created after editing began, because the new
        // EditTexts start empty.
        if (edit) {
            setGoodsInfo();
        }
        return rootView;
    }

    /**
     * Marks edit mode, reloads the thumbnails, then copies each non-null value from the activity
     * into its field and text box; a null value leaves that box as it is.
     */
    public void setGoodsInfo() {
        edit = true;
        if (mActivity != null) {
            loadPhotos();
            if (mActivity.getGoodsName() != null) {
                goodsName = mActivity.getGoodsName();
                titleText.setText(goodsName);
            }
            if (mActivity.getGoodsDetail() != null) {
                goodsDetail = mActivity.getGoodsDetail();
                descriptionText.setText(goodsDetail);
            }
            if (mActivity.getGoodsPrice() != null) {
                goodsPrice = mActivity.getGoodsPrice();
                priceText.setText(goodsPrice);
            }
        }
    }

    private void addPhoto() {
        if (edit) {
            AnalyzeUtil.onEvent(getActivity(), "change_photo_in_edit");
        }
        // Item order matters: in the switch below, index 0 opens the gallery and index 1 opens the
        // camera.
        String[] items = {"相册", "拍照"};
        new AlertDialog.Builder(getActivity()).setTitle("选择图片来源").setItems(items,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        switch (which) {
                            case 0: // 从相册选取
                                AnalyzeUtil.onEvent(getActivity(), "ershoujie_photo");
                                Intent intent = new Intent(getActivity(), PhotoGalleryActivity.class);
                                // Both sources use request code 1, so the request code does not
                                // tell them apart.
                                startActivityForResult(intent, 1);
                                break;
                            case 1: // 拍照
                                AnalyzeUtil.onEvent(getActivity(), "open_camera");
                                Intent cameraIntent = new Intent(getActivity(), CameraActivity.class);
                                startActivityForResult(cameraIntent, 1);
                                break;
                            default:
                                break;
                        }
                        // Runs for any choice, so the new screen slides up from the bottom.
                        getActivity().overridePendingTransition(R.anim.push_bottom_in, R.anim.stay_calm);
                    }
                }).create().show();
    }

    /**
     * Validates in order and shows a toast for the first failure: fields not yet injected, any
     * empty field, no photo, price too high, or description under 15 characters. Only when every
     * check passes are the three values written to data and true returned; otherwise the map is
     * left untouched.
     */
    public boolean post(Map<String, Object> data) {
        if (titleText == null) {
            Toast.makeText(ErshoujieApplication.getContext(), "界面异常, 请重新进入该界面", Toast.LENGTH_SHORT).show();
        } else if (!"".equals(titleText.getText().toString()) && !"".equals(descriptionText.getText().toString()) &&
                !"".equals(priceText.getText().toString())) {
            if (PostActivity.mImageList.size() == 0) {
                Toast.makeText(getActivity(), "至少选择一张图片", Toast.LENGTH_SHORT).show();
            } else {

                String title = titleText.getText().toString();
                String price = priceText.getText().toString();
                String detail = descriptionText.getText().toString().trim();
                // The length check runs first, so parseInt only sees seven or fewer characters.
                // For example, "100001" has six characters but parses above 100000 and is
                // rejected, while "100000" passes.
                if (price.length() > 7 || Integer.parseInt(price) > 100000) {
                    Toast.makeText(getActivity(), "价格太高", Toast.LENGTH_SHORT).show();
                } else {
                    // Only the description is trimmed before counting, so leading and trailing
                    // spaces do not count toward the 15. The title and price are stored as typed.
                    if (detail.length() < 15 )
                        Toast.makeText(getActivity(), "描述字数不能小于15字", Toast.LENGTH_SHORT).show();
                    else {
                        data.put("goods_name", title);
                        data.put("goods_price", price);
                        data.put("goods_detail", detail);
                        return true;
                    }
                }
            }
        } else {
            Toast.makeText(getActivity(), getString(R.string.toast_goods_info_empty), Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    public void loadPhotos() {
        Loggy.d( "load photos");
        // Does nothing before the view is injected or after the fragment is detached.
        if (selectedImageLayout != null && getActivity() != null) {
            selectedImageLayout.removeAllViews();
            photoImageMap.clear();
            if (PostActivity.mImageList != null && PostActivity.mImageList.size() != 0) {
                for (UploadImage uploadImage: PostActivity.mImageList) {
                    Loggy.d( "" + uploadImage.getKey() + ", uri: " + uploadImage.getUri());
                }
                // With at least one photo, the first-photo button is hidden and the photo row is
                // shown instead.
                getFirstPhotoButton.setVisibility(View.GONE);
                int containerWidth = ViewUtils.getScreenWidth();
                int headerMargin = ViewUtils.getDp2Px(R.dimen.photo_container_margin);
                int margin = ViewUtils.getDp2Px(R.dimen.photo_margin);
                int padding = ViewUtils.getDp2Px(R.dimen.post_photo_container_padding);
                // Fits four squares across the screen width minus both outer margins, both
                // paddings and five gaps. For example, a 1080 px screen with 16 px margins, 8 px
                // padding and 4 px gaps gives (1080 - 32 - 16 - 20) / 4 = 253 px.
                int width = (containerWidth - 2 * headerMargin - 2 * padding
                        - margin * 5) / 4;
                photosLayout.setVisibility(View.VISIBLE);
                for (int i = 0; i < PostActivity.mImageList.size(); i++) {
                    View convertView = LayoutInflater
                            .from(getActivity()).inflate(
                                    R.layout.linear_item_photo_post, selectedImageLayout,
                                    false);
                    // Children are added in list order, so child index i matches
                    // PostActivity.mImageList index i, which the cover marking below relies on.
                    selectedImageLayout.addView(convertView);
                    photoImageMap.put(PostActivity.mImageList.get(i).getUri(), convertView);
                    ViewGroup.LayoutParams layoutParams = convertView.getLayoutParams();
                    layoutParams.height = width;
                    layoutParams.width = width;
                    ImageView iv = (ImageView) convertView.findViewById(R.id.image);
                    layoutParams.height = width;
                    layoutParams.width = width;
                    // The add-photo button is resized to the same square so it lines up with the
                    // thumbnails.
                    layoutParams = addPhotoButton.getLayoutParams();
                    layoutParams.height = width;
                    layoutParams.width = width;
                    String path = PostActivity.mImageList.get(i).getUri();
                    ImageManager.adaptDisplay(iv, path);
                    // Copies the loop index into a final local so each listener opens the pager at
                    // its own photo.
                    final int pos = i;
                    iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PostActivity.showPhotoPagerPos = pos;
                            mActivity.showPhotoPager();
                        }
                    });
                }
                // coverPos is used directly as a child index, so it must lie within the current
                // list size.
                if (selectedImageLayout.getChildCount() != 0)
                    markAsCover(selectedImageLayout.getChildAt(PostActivity.coverPos));

                // Every rebuild that has photos ends by asking the activity to upload them.
                mActivity.uploadPhotos();

            }

        }

    }

    /**
     * Shows the cover marker inside one thumbnail; the other thumbnails keep whatever visibility
     * their layout gives the marker.
     */
    private void markAsCover(View layout) {
        layout.findViewById(R.id.cover).setVisibility(View.VISIBLE);
    }
}

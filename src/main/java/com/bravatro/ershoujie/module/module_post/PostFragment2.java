/*
 * Second page of the post form: it collects phone, QQ and trade place, and lets the user pick a
 * goods category from two linked wheels in a dialog. onCreate loads every GoodsCategory row once
 * into a list of top-level entries (parent id 0) and a map from parent id to child entries, and
 * the dialog's wheels read only these two structures. Wheel scrolls update the working names and
 * goods_class_id, while the prev_ fields hold the last confirmed choice so Cancel can roll back.
 * post validates the inputs, writes them into the caller's map, saves contact details in
 * YCPreference and reports whether the page is valid.
 */
package com.bravatro.ershoujie.module.module_post;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.YCPreference;
import com.bravatro.ershoujie.core.BaseFragment;
import com.bravatro.ershoujie.util.AnalyzeUtil;
import com.bravatro.ershoujie.util.DBHelper;
import com.bravatro.ershoujie.util.ToastUtil;
import com.bravatro.ershoujie.util.ViewUtils;

import greendao.GoodsCategory;
import greendao.GoodsCategoryDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import open.fantasy.views.spinnerwheel.AbstractWheel;
import open.fantasy.views.spinnerwheel.OnWheelScrollListener;
import open.fantasy.views.spinnerwheel.adapters.ArrayWheelAdapter;

public class PostFragment2 extends BaseFragment {

	/**
	 * Set only when the host is a PostActivity; otherwise it stays null and setGoodsInfo copies
	 * nothing.
	 */
	private PostActivity mActivity;
	/**
	 * Once setGoodsInfo has set this, onCreateView shows the activity's goods data instead of the
	 * saved trade place.
	 */
	private boolean edit = false;

	@InjectView(R.id.text_phone)
	EditText phoneText;
	@InjectView(R.id.text_qq)
	EditText qqText;
	@InjectView(R.id.place_edit)
	EditText placeEdit;
	@InjectView(R.id.post_select_class_button)
	TextView selectClassTextButton;

	private String goodsTradePlace;

	// 商品种类
	private static final int VISIBLE_NUM = 7;
	private GoodsCategoryDao goodsCategoryDao;
	/**
	 * Top-level categories in loadAll order; positions on the first wheel index directly into this
	 * list.
	 */
	private ArrayList<GoodsCategory> firstCategoryList = new ArrayList<GoodsCategory>();
	/**
	 * Child categories keyed by their parent's class id. A parent without children has no key, so
	 * lookups for it return null.
	 */
	private HashMap<Long, ArrayList<GoodsCategory>> secondCategoryMap = new HashMap<Long, ArrayList<GoodsCategory>>();
	/**
	 * Replaced each time selectClass builds a new dialog.
	 */
	private AbstractWheel firstCategoryWheel;
	private AbstractWheel secondCategoryWheel;

	private String firstCategoryName;
	private String secondCategoryName;

	/**
	 * Last choice confirmed with OK; Cancel copies these back into the working fields.
	 */
	private String prevFirstCategoryName;
	private String prevSecondCategoryName;
	private long prev_goods_class_id;

	/**
	 * Id sent by post: the chosen child's id, or the parent's id when that parent has no children.
	 * A value of 0 means nothing has been chosen, and post rejects it.
	 */
	private long goods_class_id;
	private long firstCategoryId;
	
	/**
	 * Kept across dialogs, so reopening the picker starts at the last scrolled position; Cancel
	 * does not reset them.
	 */
	private int currentFirstCategoryIndex;
	private int currentSecondCategoryIndex;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getActivity() instanceof PostActivity)
			mActivity = (PostActivity) getActivity();
		// Categories come from the local DAO session and are loaded before any view exists, so the
		// picker sees only rows present at this point.
		goodsCategoryDao = DBHelper.getInstance().getDaoSession()
				.getGoodsCategoryDao();
		setCategory();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_post12, container, false);

		ButterKnife.inject(this, view);

		// Phone and QQ start from the values that post saved last time.
		phoneText.setText(YCPreference.getPhone());
		qqText.setText(YCPreference.getQQ());

		if (edit)
			setGoodsInfo();
		else
			placeEdit.setText(YCPreference.getTradePlace());

		return view;
	}

	/**
	 * Copies the goods' current category id, name and trade place from the host activity. Because
	 * the button and place field are written directly, the views must already be injected whenever
	 * mActivity is set.
	 */
	public void setGoodsInfo() {
		edit = true;
		if(mActivity != null) {
			// Also the fallback that Cancel in the category dialog restores.
			prev_goods_class_id = goods_class_id = mActivity.getGoodsClassId();
			selectClassTextButton.setText(mActivity.getGoodsClassName());
			placeEdit.setText(mActivity.getGoodsTradePlace());
		}
	}

	/**
	 * Returns false after showing a toast at the first failing check, leaving bundle untouched. On
	 * success it adds five entries and saves the contact data.
	 */
	public boolean post(Map<String, Object> bundle) {

		// At least one of QQ or phone must be filled in, but either may be empty on its own.
		if (("".equals(qqText.getText().toString()))
				&& ("".equals(phoneText.getText().toString()))) {
			Toast.makeText(getActivity(), "qq, 手机不能全为空", Toast.LENGTH_SHORT)
					.show();
			return false;
		}

		if ("".equals(qqText.getText().toString())) {
		} else {
			// A non-empty QQ must parse to a value from 1 to 4247483646. For example, "10001"
			// passes, while "0" shows the format toast.
			long qq = Long.parseLong(qqText.getText().toString());
			if (qq <= 0 || qq >= 4247483647L) {
				Toast.makeText(getActivity(), "qq格式不正确", Toast.LENGTH_SHORT)
						.show();
				return false;
			}
		}

		if ("".equals(placeEdit.getText().toString())) {
			Toast.makeText(getActivity(), "请填写交易地点", Toast.LENGTH_SHORT).show();
			return false;
		}

		// goods_class_id stays 0 until a wheel, initCategoryViews or setGoodsInfo sets it.
		if (0 == goods_class_id) {
			Toast.makeText(getActivity(), "请选择分类", Toast.LENGTH_SHORT).show();
			return false;
		}

		String phoneNumber = phoneText.getText().toString();
		String qq = qqText.getText().toString();
		String tradePlace = placeEdit.getText().toString();
		bundle.put("goods_trade_place", tradePlace);
		// This page always sends the discount flag as 0.
		bundle.put("goods_is_discount", 0);
		bundle.put("user_qq", qq);
		bundle.put("user_phone_number", phoneNumber);
		// The class id is sent as a string, while the discount flag is an Integer.
		bundle.put("goods_class_id", String.valueOf(goods_class_id));

		// These are saved only after every check passes, so the next onCreateView prefills them.
		YCPreference.storeQQ(qq);
		YCPreference.storePhone(phoneNumber);
		YCPreference.storeTradePlace(tradePlace);

		return true;
	}

	/**
	 * Opens the two-wheel category picker; if no categories were loaded it only shows a toast.
	 */
	@OnClick(R.id.post_select_class_button)
	void selectClass() {
		AnalyzeUtil.onEvent(getActivity(), "post_select_goods_category");
		if (firstCategoryList.size() == 0) {
			ToastUtil.showShortToast("商品分类数据未加载");
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
					.setTitle("选择分类")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int whichButton) {
									// OK promotes the working selection to the confirmed one and
									// shows it as the parent name followed by "/child", or the
									// parent name alone when it has no children.
									prevFirstCategoryName = firstCategoryName;
									prevSecondCategoryName = secondCategoryName;
									prev_goods_class_id = goods_class_id;
									selectClassTextButton
											.setText(firstCategoryName
													+ secondCategoryName);
								}
							})
					.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int whichButton) {
									// Restores the confirmed names and id; the wheel indexes keep
									// their scrolled values.
									firstCategoryName = prevFirstCategoryName;
									secondCategoryName = prevSecondCategoryName;
									goods_class_id = prev_goods_class_id;
								}
							});

			// The picker layout is wrapped in a white, centred LinearLayout that becomes the
			// dialog's content.
			View view = getActivity().getLayoutInflater().inflate(R.layout.picker_category, null);

			LinearLayout layout = new LinearLayout(getActivity());
			layout.setBackgroundColor(ViewUtils.getColor(R.color.white));
			LinearLayout.LayoutParams pm = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			layout.addView(view, pm);
			layout.setGravity(Gravity.CENTER);

			// Must run before the dialog is shown, since it builds both adapters and sets the
			// working selection from the stored indexes.
			initCategoryViews(view);
			
			builder.setView(layout);
			Dialog dialog = builder.create();
			dialog.setTitle("选择分类");
			dialog.show();
			dialog.getWindow().setGravity(Gravity.CENTER);
		}
	}
	
	/**
	 * Binds and fills both wheels and aligns the working names and goods_class_id with the stored
	 * indexes, so pressing OK without scrolling confirms what the wheels show.
	 */
	private void initCategoryViews(View view) {
		firstCategoryWheel = (AbstractWheel) view
				.findViewById(R.id.first_category);
		secondCategoryWheel = (AbstractWheel) view
				.findViewById(R.id.second_category);
		setCategoryAdapter();
		firstCategoryWheel.setVisibleItems(VISIBLE_NUM);
		secondCategoryWheel.setVisibleItems(VISIBLE_NUM);
		firstCategoryWheel.addScrollingListener(new OnWheelScrollListener() {

			@Override
			public void onScrollingStarted(AbstractWheel wheel) {
			}

			@Override
			public void onScrollingFinished(AbstractWheel wheel) {
				// A finished scroll reloads the second wheel and selects the parent's first child.
				// For example, moving to a parent with children [A, B] gives "/A" and A's id.
				int index = wheel.getCurrentItem();
				updateSecondCategories(index);
				firstCategoryName = firstCategoryList.get(index)
						.getClass_name();
				firstCategoryId = firstCategoryList.get(index).getClass_id();
				currentFirstCategoryIndex = index;
				currentSecondCategoryIndex = 0;

				// The parent's own id is used as the result whenever it has no child list.
				goods_class_id = firstCategoryId;
				ArrayList<GoodsCategory> list = secondCategoryMap
						.get(firstCategoryId);
				
				if (list != null) {
					GoodsCategory goodsCategory = list.get(0);
					secondCategoryName = "/" + goodsCategory.getClass_name();
					goods_class_id = goodsCategory.getClass_id();
				} else {
					secondCategoryName = "";
				}
			}
		});
		
		// Sets up the same state the wheels' listeners would, using the stored indexes.
		updateSecondCategories(currentFirstCategoryIndex);
		initFirstCategory();
		// firstCategoryId was just set by initFirstCategory, so this is the child list of the
		// parent at currentFirstCategoryIndex.
		ArrayList<GoodsCategory> list = secondCategoryMap.get(firstCategoryId);
		
		if (list != null) {
			GoodsCategory goodsCategory = list.get(currentSecondCategoryIndex);
			secondCategoryName = "/" + goodsCategory.getClass_name();
			goods_class_id = goodsCategory.getClass_id();
		}

		secondCategoryWheel.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(AbstractWheel wheel) {
			}

			@Override
			public void onScrollingFinished(AbstractWheel wheel) {
				// The index is looked up in the child list of the parent last chosen on the first
				// wheel, found through firstCategoryId.
				int index = wheel.getCurrentItem();
				ArrayList<GoodsCategory> list = secondCategoryMap
						.get(firstCategoryId);
				if (list != null) {
					GoodsCategory goodsCategory = list.get(index);
					secondCategoryName = "/" + goodsCategory.getClass_name();
					goods_class_id = goodsCategory.getClass_id();
					currentSecondCategoryIndex = index;
				}
			}
		});
		
		// Places both wheels on the stored indexes once their adapters are in place.
		firstCategoryWheel.setCurrentItem(currentFirstCategoryIndex);
		secondCategoryWheel.setCurrentItem(currentSecondCategoryIndex);
	}

	/**
	 * Loads the parent at currentFirstCategoryIndex into the working name and id; goods_class_id
	 * starts as that parent's id until a child replaces it.
	 */
	private void initFirstCategory() {
		if (firstCategoryList.size() == 0)
			return;

		firstCategoryName = firstCategoryList.get(currentFirstCategoryIndex)
				.getClass_name();
		firstCategoryId = firstCategoryList.get(currentFirstCategoryIndex)
				.getClass_id();
		goods_class_id = firstCategoryId;
	}

	/**
	 * Clearing first keeps a repeat call from duplicating entries. An empty table leaves both
	 * structures empty, which selectClass reports with a toast.
	 */
	private void setCategory() {
		firstCategoryList.clear();
		secondCategoryMap.clear();
		List<GoodsCategory> list = goodsCategoryDao.loadAll();
		if (list.size() == 0)
			return;

		for (GoodsCategory category : list) {
			if (category.getParent_class_id() == 0) {
				firstCategoryList.add(category);
			} else {
				// Creates a parent's child list the first time its id appears; children keep their
				// loadAll order.
				if (!secondCategoryMap.containsKey(category
						.getParent_class_id())) {
					secondCategoryMap.put(category.getParent_class_id(),
							new ArrayList<GoodsCategory>());
				}
				secondCategoryMap.get(category.getParent_class_id()).add(
						category);
			}
		}
	}

	/**
	 * Replaces the second wheel's adapter with the children of the parent at index. A parent
	 * without children gets one blank entry so that the wheel is never empty.
	 */
	private void updateSecondCategories(int index) {
		if (firstCategoryList.size() == 0)
			return;

		ArrayList<GoodsCategory> list = secondCategoryMap
				.get(firstCategoryList.get(index).getClass_id());
		String[] names;
		if (list == null) {
			names = new String[] { "" };
		} else {
			int size = list.size();
			names = new String[size];
			for (int i = 0; i < size; i++) {
				names[i] = list.get(i).getClass_name();
			}
		}

		ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(
				getActivity(), names);
		secondCategoryWheel.setViewAdapter(adapter);
	}

	/**
	 * Parent names are shown in list order, so a wheel position equals an index into
	 * firstCategoryList.
	 */
	private void setCategoryAdapter() {
		int size = firstCategoryList.size();
		String[] names = new String[size];
		for (int i = 0; i < size; i++) {
			names[i] = firstCategoryList.get(i).getClass_name();
		}

		ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(
				getActivity(), names);
		firstCategoryWheel.setViewAdapter(adapter);
	}

}

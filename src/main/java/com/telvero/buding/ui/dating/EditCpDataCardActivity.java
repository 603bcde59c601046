/*
 * Runs a profile-editing screen with six photo slots, a dating-purpose picker, a voice-signature
 * entry and a personality tag list. Taps reach onViewClicked, which records the tapped photo slot
 * in position and opens the image chooser. The result comes back through onActivityResult, which
 * stores the cropped path in imageList at that index, shows it in the matching ImageView and, for
 * slots 2 to 6, reveals that slot's close button. Close buttons reset their slot to an empty
 * string and the placeholder image. imageList must already hold six entries, which initData adds,
 * before any of these handlers call set() by index.
 */
package com.telvero.buding.ui.dating;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.PermissionUtils;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.XPopup;
import com.telvero.buding.R;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.dialog.DatingPurposeDialog;
import com.telvero.buding.model.PersonalityLabelModel;
import com.telvero.buding.utils.ChooseImageUtil;
import com.telvero.buding.utils.ImageUtils;
import com.telvero.buding.utils.OnTitleBarListener;
import com.telvero.buding.utils.TextProcessing;
import com.telvero.buding.utils.route.LoginNavigationCallbackImpl;
import com.yalantis.ucrop.UCrop;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 编辑cp个人资料
 */
public class EditCpDataCardActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.iv_image_1)
    ImageView ivImage1;
    @BindView(R.id.iv_image_2)
    ImageView ivImage2;
    @BindView(R.id.iv_image_3)
    ImageView ivImage3;
    @BindView(R.id.iv_image_4)
    ImageView ivImage4;
    @BindView(R.id.iv_image_5)
    ImageView ivImage5;
    @BindView(R.id.iv_image_6)
    ImageView ivImage6;
    @BindView(R.id.tv_dating_purpose_text)
    TextView tvDatingPurposeText;
    @BindView(R.id.tv_dating_purpose)
    TextView tvDatingPurpose;
    @BindView(R.id.tv_dating_manifesto_text)
    TextView tvDatingManifestoText;
    @BindView(R.id.et_dating_manifesto)
    EditText etDatingManifesto;
    @BindView(R.id.tv_voice_signature_text)
    TextView tvVoiceSignatureText;
    @BindView(R.id.tv_voice_signature)
    TextView tvVoiceSignature;
    @BindView(R.id.tv_voice_temperament_text)
    TextView tvVoiceTemperamentText;
    @BindView(R.id.tv_voice_temperament)
    TextView tvVoiceTemperament;
    @BindView(R.id.tv_personality_label_text)
    TextView tvPersonalityLabelText;
    @BindView(R.id.flow_layout)
    TagFlowLayout flowLayout;
    @BindView(R.id.iv_close_2)
    ImageView ivClose2;
    @BindView(R.id.iv_close_3)
    ImageView ivClose3;
    @BindView(R.id.iv_close_4)
    ImageView ivClose4;
    @BindView(R.id.iv_close_5)
    ImageView ivClose5;
    @BindView(R.id.iv_close_6)
    ImageView ivClose6;

    /**
     * Adapter that feeds personalityLabelList into flowLayout; it is created and attached in
     * initData.
     */
    private TagAdapter<PersonalityLabelModel> tagAdapter;
    /**
     * Index 0 to 5 of the photo slot tapped last. onViewClicked writes it before opening the
     * chooser, and onActivityResult reads it to pick the slot that gets the cropped image.
     */
    private int position = 0;
    /**
     * One path per photo slot, indexed like position, with an empty string marking an empty slot.
     * The list starts empty and gets its six entries in initData.
     */
    private List<String> imageList = new ArrayList<>();
    /**
     * Backing list handed to tagAdapter.
     */
    private ArrayList<PersonalityLabelModel> personalityLabelList = new ArrayList<>();

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_edit_cp_data_card;
    }

    @Override
    protected void initToolbar() {
        titleBar.setTitle("编辑个人资料");
        titleBar.setRightIcon(R.mipmap.ic_save_icon);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {
                showToast("保存成功");
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Six placeholders, one per slot, keep set(position, ...) and set(1..5, "") in range. With
        // fewer entries, set(5, ...) would throw IndexOutOfBoundsException.
        imageList.add("");
        imageList.add("");
        imageList.add("");
        imageList.add("");
        imageList.add("");
        imageList.add("");
        // setSizeAndColor gets the asterisk as the substring to style, with color_eb564e, after
        // each field label.
        tvDatingPurposeText.setText(TextProcessing.setSizeAndColor("交友目的*", "*", 0, R.color.color_eb564e));
        tvDatingManifestoText.setText(TextProcessing.setSizeAndColor("交友宣言*", "*", 0, R.color.color_eb564e));
        tvVoiceSignatureText.setText(TextProcessing.setSizeAndColor("声音签名*", "*", 0, R.color.color_eb564e));
        tvVoiceTemperamentText.setText(TextProcessing.setSizeAndColor("声音气质*", "*", 0, R.color.color_eb564e));
        tvPersonalityLabelText.setText(TextProcessing.setSizeAndColor("个性标签*", "*", 0, R.color.color_eb564e));
        // Slot 1 starts with a remote image. It has no close button, so it can be replaced but
        // never cleared back to the placeholder.
        ImageUtils.displayRoundImage(ivImage1, "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fimage.biaobaiju.com%2Fuploads%2F20180210%2F23%2F1518276321-uFVsfzKQBm.jpg&refer=http%3A%2F%2Fimage.biaobaiju.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1629376115&t=a48960959adea509ea783571bd43ee83", 5);
        // Each label inflates item_personal_label_text with flowLayout as parent but attachToRoot
        // false, so TagFlowLayout adds the view itself.
        flowLayout.setAdapter(tagAdapter = new TagAdapter<PersonalityLabelModel>(personalityLabelList) {
            @Override
            public View getView(FlowLayout parent, int position, PersonalityLabelModel personalityLabelModel) {
                return (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_personal_label_text, flowLayout, false);
            }
        });
    }

    /**
     * One handler for all fifteen click targets the view binding connects; it branches on the
     * clicked view's id.
     */
    @OnClick({R.id.tv_dating_purpose_text, R.id.tv_voice_signature_text, R.id.tv_voice_temperament_text, R.id.tv_personality_label_text, R.id.iv_image_1, R.id.iv_image_2, R.id.iv_image_3, R.id.iv_image_4, R.id.iv_image_5, R.id.iv_image_6, R.id.iv_close_2, R.id.iv_close_3, R.id.iv_close_4, R.id.iv_close_5, R.id.iv_close_6})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_dating_purpose_text:
                // The dialog gets the current purpose text and writes the chosen purpose back into
                // tvDatingPurpose. isDestroyOnDismiss(true) drops the popup once it closes, so
                // each tap builds a new one.
                new XPopup.Builder(mContext)
                        .isDestroyOnDismiss(true)
                        .asCustom(new DatingPurposeDialog(mContext, tvDatingPurpose.getText().toString(), (purpose, index) -> tvDatingPurpose.setText(purpose)))
                        .show();
                break;
            case R.id.tv_voice_signature_text:
                // Both permission groups must be granted before onGranted routes to the
                // voice-signature page. LoginNavigationCallbackImpl receives the navigation
                // outcome.
                PermissionUtils.permission("MICROPHONE", "STORAGE").callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        ARouter.getInstance().build("/basics/path/voice_signature_path").navigation(mActivity, new LoginNavigationCallbackImpl());
                    }

                    @Override
                    public void onDenied() {
                        showToast("您拒绝了权限，无法录音");
                    }
                }).request();
                break;
            case R.id.tv_voice_temperament_text:
                break;
            case R.id.tv_personality_label_text:
                break;
            case R.id.iv_image_1:
                // The slot index is saved before the chooser opens, because the picked image comes
                // back later through onActivityResult, which has no other way to know the slot.
                position = 0;
                ChooseImageUtil.showChooseImageDialog(this);
                break;
            case R.id.iv_image_2:
                position = 1;
                ChooseImageUtil.showChooseImageDialog(this);
                break;
            case R.id.iv_image_3:
                position = 2;
                ChooseImageUtil.showChooseImageDialog(this);
                break;
            case R.id.iv_image_4:
                position = 3;
                ChooseImageUtil.showChooseImageDialog(this);
                break;
            case R.id.iv_image_5:
                position = 4;
                ChooseImageUtil.showChooseImageDialog(this);
                break;
            case R.id.iv_image_6:
                position = 5;
                ChooseImageUtil.showChooseImageDialog(this);
                break;
            case R.id.iv_close_2:
                // Clearing slot 2 (index 1) puts back the empty marker and the placeholder, and
                // hides the close button until a new crop succeeds.
                imageList.set(1, "");
                ivImage2.setImageResource(R.mipmap.ic_upload_image_bg);
                ivClose2.setVisibility(View.GONE);
                break;
            case R.id.iv_close_3:
                imageList.set(2, "");
                ivImage3.setImageResource(R.mipmap.ic_upload_image_bg);
                ivClose3.setVisibility(View.GONE);
                break;
            case R.id.iv_close_4:
                imageList.set(3, "");
                ivImage4.setImageResource(R.mipmap.ic_upload_image_bg);
                ivClose4.setVisibility(View.GONE);
                break;
            case R.id.iv_close_5:
                imageList.set(4, "");
                ivImage5.setImageResource(R.mipmap.ic_upload_image_bg);
                ivClose5.setVisibility(View.GONE);
                break;
            case R.id.iv_close_6:
                imageList.set(5, "");
                ivImage6.setImageResource(R.mipmap.ic_upload_image_bg);
                ivClose6.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to ChooseImageUtil first; only the UCrop crop result is read below.
        ChooseImageUtil.onActivityResult(this, requestCode, resultCode, data, false);
        if (requestCode == UCrop.REQUEST_CROP) {
            // A successful crop needs both RESULT_OK and a non-null Intent, since UCrop.getOutput
            // reads the output Uri from it.
            if (resultCode == RESULT_OK && data != null) {
                Uri resultUri = UCrop.getOutput(data);
                final String imgPath = ChooseImageUtil.getImageAbsolutePath(this, resultUri);
                // An empty path leaves imageList and the views untouched and only shows the
                // failure toast.
                if (!TextUtils.isEmpty(imgPath)) {
                    // Example: tapping iv_image_3 set position to 2, so the path lands in
                    // imageList[2], shows in ivImage3 and reveals ivClose3. Case 0 only updates
                    // the image, since slot 1 has no close button.
                    imageList.set(position, imgPath);
                    switch (position) {
                        case 0:
                            ImageUtils.displayRoundImage(ivImage1, imageList.get(position), 5);
                            break;
                        case 1:
                            ImageUtils.displayRoundImage(ivImage2, imageList.get(position), 5);
                            ivClose2.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            ImageUtils.displayRoundImage(ivImage3, imageList.get(position), 5);
                            ivClose3.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            ImageUtils.displayRoundImage(ivImage4, imageList.get(position), 5);
                            ivClose4.setVisibility(View.VISIBLE);
                            break;
                        case 4:
                            ImageUtils.displayRoundImage(ivImage5, imageList.get(position), 5);
                            ivClose5.setVisibility(View.VISIBLE);
                            break;
                        case 5:
                            ImageUtils.displayRoundImage(ivImage6, imageList.get(position), 5);
                            ivClose6.setVisibility(View.VISIBLE);
                            break;
                        default:
                            break;
                    }
                } else {
                    showToast("选择图片失败，请重试");
                }
            } else if (resultCode == UCrop.RESULT_ERROR) {
                showToast("选择图片失败，请重试");
            }
        } else if (requestCode == UCrop.RESULT_ERROR) {
            showToast("选择图片失败，请重试");
        }
        // super still receives every result, after this class has handled it.
        super.onActivityResult(requestCode, resultCode, data);
    }
}

/*
 * Hosts the app's main screen: four tab fragments switched by a radio group, a guide overlay shown
 * until it is tapped, push-driven navigation and the startup update check. onCreate first needs a
 * stored current user; without one it starts the login screen and finishes. With a user it runs
 * initData, initView, loadData and navigateActivityByPush in that order, and navigation relies on
 * the push fields that initData fills. Each tab change goes through switchTab and then sets the
 * status bar for that tab, using flags that setStatusBar and the home fragment's scroll callback
 * update. As IndexView it shows the presenter's forced and optional update dialogs.
 */
package com.galmetra.android.defaults.index.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.base.AppWebViewActivity;
import com.galmetra.android.defaults.app.business.base.BaseMVPActivity;
import com.galmetra.android.defaults.app.business.comp.TbcDialog;
import com.galmetra.android.defaults.app.business.domain.AppVersion;
import com.galmetra.android.defaults.app.utils.ActivityUtils;
import com.galmetra.android.defaults.app.utils.DeviceInfoUtil;
import com.galmetra.android.defaults.app.utils.LinkUtil;
import com.galmetra.android.defaults.app.utils.ResourcesUtils;
import com.galmetra.android.defaults.app.utils.StatusBarUtil;
import com.galmetra.android.defaults.ck.util.CkEventColectionUtil;
import com.galmetra.android.defaults.dis.ui.DiscoverMainFragment;
import com.galmetra.android.defaults.home.ui.HomeFragment;
import com.galmetra.android.defaults.index.precenter.IndexPresenter;
import com.galmetra.android.defaults.index.view.IndexView;
import com.galmetra.android.defaults.me.ui.MeMainAppFragment;
import com.galmetra.android.defaults.square.util.MobileAppUtil;
import com.galmetra.android.defaults.study.ui.StudyMainFragment;
import com.galmetra.android.defaults.tam.util.TamUtil;
import com.galmetra.android.defaults.uc.ui.LoginActivity;
import com.galmetra.android.defaults.uc.util.AppExitDialogUtil;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.storage.TbcSharedpreferences;

/**
 * 首页展示
 * 继承 BaseMVPActivity<IndexPresenter>,IndexView，处理 MVP 不同层传输数据，进行业务处理
 */
public class IndexActivity extends BaseMVPActivity<IndexPresenter> implements IndexView, HomeFragment.StatusBarSet {

    private FragmentManager manager;
    HomeFragment homeFragment;
    StudyMainFragment studyFragment;
    DiscoverMainFragment mDiscoverFragment;
    MeMainAppFragment meMainFragment;
    private RadioGroup radioGroup;
    /**
     * Holds the fragment currently shown in the tab container. It stays null until the first
     * switchTab call.
     */
    private Fragment mContent;
    String userInfoJson;
    private String navigateType;
    private String navigateValue;
    /**
     * Set to true by the home tab and by setStatusBar, and never set back to false in this class.
     * Once it is true, selecting the discover tab pads that fragment by the status bar height.
     */
    private boolean isFullScreen = false;
    /**
     * Records whether the home fragment's scroll has made the status bar opaque, so going back to
     * the home tab restores the matching style.
     */
    private boolean showThemeColor = false;

    ImageView guideImageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_activity);

        // An empty stored user JSON counts as logged out, and the rest of onCreate, including the
        // guide overlay, is skipped.
        userInfoJson = TbcSharedpreferences.get("CURRENTUSER", "");
        if (StringUtils.isBlank(userInfoJson)) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else {
            this.initData();
            this.initView();
            this.loadData();
            this.navigateActivityByPush();

            guideImageView = findViewById(R.id.index_qtk_guide_imageview);
            String guideKey = "index_qtk_guide_imageview";
            // The overlay shows until the user taps it once. The tap stores false under the same
            // key, so it stays hidden on later launches.
            Boolean isShow = TbcSharedpreferences.get(guideKey, true);
            if (isShow) {
                guideImageView.setVisibility(View.VISIBLE);
            } else {
                guideImageView.setVisibility(View.GONE);
            }
            guideImageView.setImageResource(R.drawable.novice_task_guide);
            guideImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TbcSharedpreferences.save(guideKey, false);
                    guideImageView.setVisibility(View.GONE);
                }
            });
        }

    }

    @Override
    protected IndexPresenter initPresenter() {
        return new IndexPresenter(this);
    }

    /**
     * Intent extras come first. A stored messageType or messageValue is used only when that extra
     * is empty, and both stored values are then cleared so a push is handled once. Example: an
     * intent with messageType custom_link but no messageValue takes the value from storage.
     */
    private void initData() {
        Intent intent = this.getIntent();
        navigateType = intent.getStringExtra("messageType");
        navigateValue = intent.getStringExtra("messageValue");

        if (StringUtils.isEmpty(navigateType)) {
            navigateType = TbcSharedpreferences.get("messageType", "");
        }
        if (StringUtils.isEmpty(navigateValue)) {
            navigateValue = TbcSharedpreferences.get("messageValue", "");
        }
        TbcSharedpreferences.save("messageValue", "");
        TbcSharedpreferences.save("messageType", "");
    }

    private void initView() {
        manager = getSupportFragmentManager();
        homeFragment = HomeFragment.newInstance();
        studyFragment = StudyMainFragment.newInstance();
        mDiscoverFragment = DiscoverMainFragment.newInstance();
        meMainFragment = MeMainAppFragment.newInstance();

        radioGroup = findViewById(R.id.index_tab_radio_group);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // The home tab sets full-screen mode and chooses the status bar from
                // showThemeColor: the opaque theme color if scrolling has already tinted it,
                // otherwise transparent.
                if (checkedId == R.id.index_daily_radio_btn) {
                    switchTab(homeFragment);
                    isFullScreen = true;
                    if (showThemeColor) {
                        StatusBarUtil.setColorNoTranslucent(IndexActivity.this, getResources().getColor(R.color.themeColor));
                    } else {
                        StatusBarUtil.setTransparentForImageViewInFragment(IndexActivity.this, null);
                    }

                } else if (checkedId == R.id.index_study_radio_btn) {
                    switchTab(studyFragment);
                    StatusBarUtil.setTransparentForImageViewInFragment(IndexActivity.this, null);
                } else if (checkedId == R.id.index_coop_radio_btn) {
                    switchTab(mDiscoverFragment);
                    // The padding is applied only after full-screen mode has been set, and the
                    // status bar is then made opaque in the theme color.
                    if (isFullScreen) {
                        resetFragmentView(mDiscoverFragment);
                    }
                    StatusBarUtil.setColorNoTranslucent(IndexActivity.this, getResources().getColor(R.color.themeColor));
                } else if (checkedId == R.id.index_me_radio_btn) {
                    new CkEventColectionUtil().pushMyFragmentTab();
                    switchTab(meMainFragment);
                    StatusBarUtil.setTransparentForImageViewInFragment(IndexActivity.this, null);
                }
            }
        });
        // Checking the home button fires the listener above, so the first switchTab call happens
        // here while mContent is still null.
        radioGroup.check(R.id.index_daily_radio_btn);
    }

    /**
     * A fragment is added to the container on its first use and only hidden or shown after that,
     * so each tab keeps its state between switches. On the first call (mContent null) the target
     * is simply added. Selecting the tab already shown commits nothing. executePendingTransactions
     * applies the commit immediately rather than later.
     */
    private void switchTab(Fragment to) {
        FragmentTransaction transaction = manager.beginTransaction();
        if (mContent != null && mContent != to) {
            if (!to.isAdded()) {
                transaction.hide(mContent).add(R.id.index_tabs_container, to).commit();
            } else {
                transaction.hide(mContent).show(to).commit();
            }
            mContent = to;
        }
        if (mContent == null) {
            mContent = to;
            transaction.add(R.id.index_tabs_container, to).commit();
        }

        manager.executePendingTransactions();
    }

    /**
     * Only custom_link treats navigateValue as a link. PUBLISH_ACTIVITY opens the
     * activity-management app without it, PUBLISH_MATERIAL passes it to TamUtil as the first
     * argument, and any other type does nothing.
     */
    private void navigateActivityByPush() {
        if (StringUtils.isNotEmpty(navigateType)) {
            //跳转到自定义链接页面
            if ("custom_link".equals(navigateType)) {
                String link = LinkUtil.getFormatLink(navigateValue, "push");

                Intent intent = new Intent(IndexActivity.this, AppWebViewActivity.class);
                intent.putExtra("url", link);
                startActivity(intent);
            }

            //跳转到相应内容页
            else if ("PUBLISH_ACTIVITY".equals(navigateType)) {
                MobileAppUtil.openDefaultApp(this, "tam_activity_manage", MobileAppUtil.getAppDefaultName("tam_activity_manage", null), "push");
            } else if ("PUBLISH_MATERIAL".equals(navigateType)) {
                TamUtil.navigateToChatActivity(this, navigateValue, "", "", "", "", false);
            }
        }
    }

    private void loadData() {
        mPresenter.getAppLatestVersionInfo(this);
    }

    /**
     * Has only the update button and is made non-cancelable, so the user cannot dismiss it without
     * updating. The button starts a download of appVersion.getUrl() and then dismisses the dialog.
     */
    @Override
    public void showForceUpdateDialog(final AppVersion appVersion) {
        String theLastVersion = ResourcesUtils.getString(R.string.app_the_last_version);
        String versionCode = appVersion.getVersion();
        String updateContent = ResourcesUtils.getString(R.string.app_version_update_content);
        String intro = appVersion.getReleaseNotes();
        TbcDialog updateDialog = new TbcDialog.Builder()
                .context(this)
                .setTitle(R.string.app_version_update)
                .setContent(theLastVersion + versionCode + "\n" + updateContent + "\n" + intro)
                .setShadow(true)
                .setBtnList(new int[]{R.string.app_update})
                .setBtnSelectListener(new TbcDialog.BtnSelectListener() {
                    @Override
                    public void itemSelected(String text, int index, Dialog dialog) {
                        ActivityUtils.downloadFile(IndexActivity.this, appVersion.getUrl());
                        dialog.dismiss();
                    }
                })
                .build();
        updateDialog.setCancelable(false);
        updateDialog.show();
    }

    /**
     * The buttons are cancel at index 0 and update at index 1. Only index 1 starts the download,
     * and either choice dismisses the dialog.
     */
    @Override
    public void showUnforcedUpdateDialog(final AppVersion appVersion) {
        String theLastVersion = ResourcesUtils.getString(R.string.app_the_last_version);
        String versionCode = appVersion.getVersion();
        String updateContent = ResourcesUtils.getString(R.string.app_version_update_content);
        String intro = appVersion.getReleaseNotes();
        TbcDialog updateDialog = new TbcDialog.Builder()
                .context(this)
                .setTitle(R.string.app_version_update)
                .setContent(theLastVersion + versionCode + "\n" + updateContent + "\n" + intro)
                .setShadow(true)
                .setBtnList(new int[]{R.string.cancel, R.string.app_update})
                .setBtnSelectListener(new TbcDialog.BtnSelectListener() {
                    @Override
                    public void itemSelected(String text, int index, Dialog dialog) {
                        //点击确定
                        if (index == 1) {
                            ActivityUtils.downloadFile(IndexActivity.this, appVersion.getUrl());
                        }
                        dialog.dismiss();
                    }
                })
                .build();
        updateDialog.show();
    }

    /**
     * A back key press opens the exit confirmation instead of closing the activity, and returning
     * true consumes the press. All other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            AppExitDialogUtil.showExitDialog(this);
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Replaces the base status bar setup: it makes the bar transparent and sets full-screen mode,
     * which later turns on resetFragmentView for the discover tab.
     */
    @Override
    protected void setStatusBar() {
        isFullScreen = true;
        StatusBarUtil.setTransparentForImageViewInFragment(IndexActivity.this, null);
    }

    /**
     * Runs only on KitKat and later. It clears any top padding on the container's first child,
     * then pads the given fragment's root by the status bar height so its content starts below the
     * bar. Example: a status bar height of 72 px gives that view a top padding of 72 px.
     */
    public void resetFragmentView(Fragment fragment) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View tabContainer = findViewById(R.id.index_tabs_container);
            if (tabContainer != null) {
                // If the container has no children, getChildAt returns null and the padding step
                // is skipped.
                ViewGroup tabContainerChild = (ViewGroup) ((ViewGroup) tabContainer).getChildAt(0);
                if (tabContainerChild != null && tabContainerChild.getPaddingTop() != 0) {
                    tabContainerChild.setPadding(0, 0, 0, 0);
                }
            }

            if (fragment.getView() != null) {
                fragment.getView().setPadding(0, DeviceInfoUtil.getStatusBarHeight(this), 0, 0);
            }
        }
    }

    /**
     * Only alpha is read; the color components are ignored. Alpha 0 sets showThemeColor to false
     * and posts the transparent setup to run later on the main thread. Any other alpha sets it to
     * true and applies the opaque theme color right away.
     */
    @Override
    public void setStatusBarWithScroll(int alpha, int red, int green, int blue) {
        if (alpha == 0) {
            showThemeColor = false;
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    StatusBarUtil.setTransparentForImageViewInFragment(IndexActivity.this, null);
                }
            });
        } else {
            showThemeColor = true;
            StatusBarUtil.setColorNoTranslucent(IndexActivity.this, getResources().getColor(R.color.themeColor));
        }
    }
}

/*
 * Settings screen with five notification switches that keeps JPush tags and the saved preferences
 * in step. onCreate wires the component, then presenter.start() sets up the title bar, installs
 * the listeners with the community ID and sets each switch from stored settings. Each switch
 * change updates JPush tags directly and reports the new state to the presenter with a numeric
 * code. Edits are saved when the user leaves by the back arrow or the back key. The top-right
 * button, visible when CommonUtils.isDebuggable reports true, asks JPush for the device's current
 * tags.
 */
package thwy.cust.android.ui.Notify;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CompoundButton;

import cn.jpush.android.api.JPushInterface;

import java.util.HashSet;
import java.util.Set;

import app.databinding2.ActivityNotifyBinding;

import thwy.cust.android.R;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.utils.DensityUtils;

public class NotifyActivity extends BaseActivity implements NotifyContract.View2 {
    /**
     * Static reference to the most recently created instance. It is set in onCreate and cleared
     * in onDestroy.
     */
    public static NotifyActivity inset;
    private NotifyContract.Presenter presenter;
    private ActivityNotifyBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        inset = this;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_notify);
        //注入依赖
        NotifyComponent notifyComponent = DaggerNotifyComponent.builder()
                .appComponent(getAppComponent())
                .activityModule(new ActivityModule(this))
                .notifyModule(new NotifyModule(this))
                .build();
        notifyComponent.inject(this);
        presenter = notifyComponent.getPresenter();
        // start() calls back initTitleBar and initListener, so binding must be set above before
        // this call.
        presenter.start();
    }

    @Override
    public void initTitleBar() {
        Drawable img = ContextCompat.getDrawable(this, R.mipmap.title_back_black);
        img.setBounds(0, 0, (int) DensityUtils.dpToPx(this, 20), (int) DensityUtils.dpToPx(this, 20));
        binding.tvBack.setCompoundDrawables(img, null, null, null);
    }

    @Override
    public void initListener(String communityId) {
        binding.tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving before finish stores the presenter's pending edits; nothing is saved if
                // the activity ends another way.
                presenter.save();
                finish();
            }
        });
        binding.switchNews.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // JPush tag calls take a set. The int is passed as JPush's sequence argument and
                // here equals the code this switch sends to onSettingChanged.
                Set<String> tags = new HashSet<>();
                tags.add("BBS_REPLY");
                if (isChecked) {
                    JPushInterface.addTags(NotifyActivity.this, 1, tags);
                } else {
                    JPushInterface.deleteTags(NotifyActivity.this, 1, tags);
                }
                presenter.onSettingChanged(isChecked, 1);
            }
        });
        binding.switchNotify.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Set<String> tags = new HashSet<>();
                tags.add("COMMUNITY_ACTIVITY");
                // Two tag sets change together: the activity tag under sequence 2 and the
                // community ID under sequence 3. Presenter code 2 covers both. If no community was
                // loaded, the set holds the presenter's default ID.
                Set<String> commId = new HashSet<>();
                commId.add(communityId);
                if (isChecked) {
                    JPushInterface.addTags(NotifyActivity.this, 2, tags);
                    JPushInterface.addTags(NotifyActivity.this, 3, commId);
                } else {
                    JPushInterface.deleteTags(NotifyActivity.this, 2, tags);
                    JPushInterface.deleteTags(NotifyActivity.this, 3, commId);
                }
                presenter.onSettingChanged(isChecked, 2);
            }
        });
        binding.switchManager.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // This switch only records the choice in the presenter; it adds or removes no
                // JPush tags.
                presenter.onSettingChanged(isChecked, 0);
            }
        });
        binding.switchHouse.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Set<String> tags = new HashSet<>();
                tags.add("NEW_ROOM_RELATION");
                if (isChecked) {
                    JPushInterface.addTags(NotifyActivity.this, 4, tags);
                } else {
                    JPushInterface.deleteTags(NotifyActivity.this, 4, tags);
                }
                presenter.onSettingChanged(isChecked, 4);
            }
        });
        binding.switchCaller.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Set<String> tags = new HashSet<>();
                tags.add("NEW_VISITOR");
                if (isChecked) {
                    JPushInterface.addTags(NotifyActivity.this, 5, tags);
                } else {
                    JPushInterface.deleteTags(NotifyActivity.this, 5, tags);
                }
                presenter.onSettingChanged(isChecked, 5);
            }
        });
        binding.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showTags();
            }
        });
    }

    @Override
    public void setTvRightVisible(int visibility) {
        binding.tvRight.setVisibility(visibility);
    }


    @Override
    public void requestPushTags() {
        // The call returns at once with a fixed sequence argument. Any tag list arrives
        // asynchronously through JPush's callback, not here.
        JPushInterface.getAllTags(this, 222);
    }

    @Override
    public void setNewsCheckd(boolean mark) {
        binding.switchNews.setChecked(mark);
    }

    @Override
    public void setNotifyCheckd(boolean mark) {
        binding.switchNotify.setChecked(mark);
    }

    @Override
    public void setManagerCheckd(boolean mark) {
        binding.switchManager.setChecked(mark);
    }

    @Override
    public void setHouseCheckd(boolean mark) {
        binding.switchHouse.setChecked(mark);
    }

    @Override
    public void setCallerCheckd(boolean mark) {
        binding.switchCaller.setChecked(mark);
    }

    @Override
    public void onBackPressed() {
        // The hardware back key saves the same way as the title-bar arrow before closing.
        presenter.save();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if it still points here. A newer instance created
        // before this one is destroyed therefore stays referenced.
        if (inset == this) {
            inset = null;
        }
        super.onDestroy();
    }
}

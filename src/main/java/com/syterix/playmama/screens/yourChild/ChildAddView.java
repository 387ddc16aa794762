/*
 * Shows a form for adding or editing a child, with a name, an age picked in a popup, skill
 * switches, a photo and the subscription days left. onFinishInflate binds the widgets, builds one
 * switch per skill tagged with its bit value, and registers the view and its two popups with the
 * presenter; onDetachedFromWindow drops them again. On attach it loads the profile, picks a token
 * and fetches subscription info to show the days remaining. addChild validates the input, ORs the
 * checked switch tags into a skill mask, and either creates a child or updates the one given to
 * fillChildData, showing failures in a warning popup. Each age change through updateLabel works
 * out again which switches are shown and checked.
 */
package com.syterix.playmama.screens.yourChild;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.syterix.playmama.R;
import com.syterix.playmama.core.popup.PopupData;
import com.syterix.playmama.core.popup.ShowPopup;
import com.syterix.playmama.core.popup.WarningPopup;
import com.syterix.playmama.data.api.response.ResponseAddChild;
import com.syterix.playmama.data.api.response.ResponseDetails;
import com.syterix.playmama.data.api.response.ResponseSubscriptionInfo;
import com.syterix.playmama.data.db.datas.Child;
import com.syterix.playmama.data.db.datas.Profile;
import com.syterix.playmama.data.rx.EndlessObserver;
import com.syterix.playmama.data.rx.EndnextObserver;
import com.syterix.playmama.types.EBabiesSkills;
import com.syterix.playmama.utils.Strings;
import com.syterix.playmama.utils.view.PhotoTools;
import com.ngh.arch.core.android.ActionBarOwner;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Calendar;

import javax.inject.Inject;

import mortar.Mortar;

import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.ltst.switchwithtitle.SwitchWithTitle;

import timber.log.Timber;

public class ChildAddView extends FrameLayout implements ShowPopup {

    @Inject
    ChildAddScreen.Presenter mPresenter;

    @InjectView(R.id.bhm_wait_screen_progressbar)
    View mWaitLayout;

    @InjectView(R.id.bhm_child_add_foto_image)
    ImageView mFotoImage;

    @InjectView(R.id.bhm_child_add_message_text)
    TextView mMessageText;

    @InjectView(R.id.bhm_child_add_name_edit_text)
    EditText mNameEditText;

    @InjectView(R.id.bhm_child_add_age_edit_text)
    EditText mAgeEditText;

    @InjectView(R.id.bhm_child_add_skills_container)
    ViewGroup mSkillsContainer;

    @InjectView(R.id.bhm_child_add_add_button)
    Button mAddButton;

    @InjectView(R.id.bhm_child_add_delete_button)
    Button mDeleteButton;

    @InjectView(R.id.bhm_child_add_subscription_text)
    TextView mSubscriptionInfo;

    private WarningPopup mPopup;
    private AgePopup mAgePopup;
    /**
     * Null means add mode; fillChildData sets it, which makes addChild update instead of create
     * and seeds the switches with the saved skill mask.
     */
    private Child mChild;
    /**
     * Timestamp of the latest photo request, kept alongside the value sent to the presenter.
     */
    private long mLastImageTime;
    /**
     * Starts at Age(0, 0) so the age label and skill visibility can be computed before any child
     * is loaded.
     */
    private Age mAge = new Age(0, 0);

    public ChildAddView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fills mPresenter from the context's scope; onFinishInflate relies on it being set.
        Mortar.inject(context, this);
        mPopup = new WarningPopup(context);
        mAgePopup = new AgePopup(context);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Has to run before the loop, because mSkillsContainer is null until it is bound.
        ButterKnife.inject(this);

        // One switch per enum value, tagged with the skill's Integer bit value; countSkills,
        // checkSkills and checkSkillsByAge cast every child of the container to SwitchWithTitle
        // and its tag to Integer, so the container must hold only these switches.
        for (EBabiesSkills skill: EBabiesSkills.values()){
            SwitchWithTitle switchWithTitle = new SwitchWithTitle(getContext(), null);
            switchWithTitle.setTitle(skill.toString());
            switchWithTitle.setTag(skill.value());
            mSkillsContainer.addView(switchWithTitle);
        }

        // Runs after the switches exist, so the age rules from checkSkillsByAge apply to them.
        updateLabel(mAge);

        // Each takeView here is paired with a dropView in onDetachedFromWindow.
        mPresenter.takeView(this);
        mPresenter.getPopupPresenter().takeView(mPopup);
        mPresenter.getAgePopupPresenter().takeView(mAgePopup);

        // set actionbar
        // set context-dependent title
        String title = this.getContext().getResources().getString(R.string.child_add_screen_title);
        mPresenter.getActionBarOwner().setConfig(new ActionBarOwner.Config(true, true, false, -1, title, null));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        mPresenter.getProfile(new EndlessObserver<Profile>() {
            @Override
            public void onNext(Profile item) {
                // A null profile selects the no-profile message instead of the normal one.
                mMessageText.setText(getResources().getString(
                        item == null ?
                                R.string.bhm_child_add_message_no_profile_text :
                                R.string.bhm_child_add_message_text)
                );

                // The server token takes precedence over the social token; if a profile has
                // neither, or there is no profile, tokan stays empty.
                String tokan = "";
                if (item != null && (!Strings.isBlank(item.socialToken) || !Strings.isBlank(item.serverToken))) {

                    if (!Strings.isBlank(item.serverToken)){
                        tokan = item.serverToken;
                    }else if (!Strings.isBlank(item.socialToken)){
                        tokan = item.socialToken;
                    }
                }
                // Nested in the profile callback, so the subscription request starts only once the
                // token is known.
                mPresenter.getSubscriptionInfo(String.format("Token %s", tokan), new EndnextObserver<ResponseSubscriptionInfo>() {
                    @Override
                    public void onNext(ResponseSubscriptionInfo info) {
                        if (info != null) {
                            Calendar calendarNow = Calendar.getInstance();
                            Calendar calendarSubsription = Calendar.getInstance();
                            // getEndTime is in seconds; multiplying by 1000L turns it into
                            // milliseconds and keeps the arithmetic in long.
                            calendarSubsription.setTimeInMillis(info.getEndTime()*1000L);
                            // Whole days left, truncated toward zero: an end 36 hours away gives
                            // 129600000 / 86400000 = 1 day.
                            long delta = (calendarSubsription.getTimeInMillis()  - calendarNow.getTimeInMillis())/(1000*60*60*24);
                            // An end time less than a day away, or already past, shows 0.
                            if (delta > 0){
                                mSubscriptionInfo.setText(String.format(getResources().getString(R.string.myprogress_screen_subscribe_button_text), String.valueOf(delta)));
                            }else {
                                mSubscriptionInfo.setText(String.format(getResources().getString(R.string.myprogress_screen_subscribe_button_text), 0));
                            }
                        }
                    }
                });
            }
        });

        // Runs right after the request is issued, not from its callback.
        hideWaitLayout(true);
    }


    @Override
    protected void onDetachedFromWindow() {
        // Unregisters the view and both popups before the superclass detaches.
        mPresenter.dropView(this);
        mPresenter.getPopupPresenter().dropView(mPopup);
        mPresenter.getAgePopupPresenter().dropView(mAgePopup);
        super.onDetachedFromWindow();
    }

    /**
     * isNameField recolors the name hint and isAgeField recolors the age hint.
     */
    private void changeHintColor(int color, boolean isNameField, boolean isAgeField) {
        // color is a color resource id, resolved with getColor, not an ARGB value.
        if (isNameField)
            mNameEditText.setHintTextColor(this.getResources().getColor(color));
        if (isAgeField)
            mAgeEditText.setHintTextColor(this.getResources().getColor(color));
    }

    @OnClick(R.id.bhm_child_add_delete_button)
    public void deleteChild(){
        mPresenter.deleteChild();
    }

    @OnClick(R.id.bhm_child_add_add_button)
    public void addChild(){

        // Age comes from mAge, not from parsing the text field; the field only shows mAge's
        // formatted label.
        final String name = mNameEditText.getText().toString();
        final int age = getAgeInMonth();
        final int skills = countSkills();

        // Saving needs a non-blank name, a non-blank age label and an age of at least 0. Otherwise
        // the else chain picks the message: both blank, name blank, age blank, and finally a
        // negative age.
        if (!Strings.isBlank(name) && !Strings.isBlank(mAgeEditText.getText().toString()) && age >= 0) {
            // Shows the wait overlay; each error popup method hides it again, and so does each
            // success path.
            hideWaitLayout(false);
            if (mChild == null) {
                // Sends the presenter's current photo path, which may be null.
                mPresenter.getDataService().addChild( name, age, "M", skills, mPresenter.getChildPhotoPath(), new EndlessObserver<ResponseAddChild>() {
                    @Override
                    public void onError(Throwable e) {
                        // Network failures, 400 responses carrying a detail, and everything else
                        // lead to three different popups; a 400 without a detail falls back to the
                        // server error.
                        if (e instanceof RetrofitError) {
                            Response response = ((RetrofitError) e).getResponse();
                            if (((RetrofitError) e).isNetworkError()) {
                                showInternetConnectionError();
                            } else {
                                if (response != null && response.getStatus() == HttpURLConnection.HTTP_BAD_REQUEST) {
                                    ResponseDetails details = (ResponseDetails) ((RetrofitError) e).getBodyAs(ResponseDetails.class);
                                    Timber.i("4. " + String.valueOf(response.getStatus()));
                                    if (details != null && details.getDetail() != null) {
                                        showErrorWithMessage(null, details.getDetail());
                                    } else {
                                        showServerError();
                                    }
                                } else {
                                    showServerError();
                                }
                            }
                        } else {
                            showServerError();
                        }
                    }

                    @Override
                    public void onNext(ResponseAddChild item) {
                        // On success the overlay is hidden and the presenter navigates back.
                        Timber.i("Child created with ID: " + item.getId());
                        hideWaitLayout(true);
                        mPresenter.goBack();
                    }
                });
            } else{
                // mChild is changed in place before the request, so it keeps the new values
                // whatever the result.
                mChild.name = name;
                mChild.age = age;
                mChild.sex = "M";
                mChild.skills = skills;
                // The photo path is replaced only when a new one exists, so an edit without a new
                // photo keeps the stored path.
                if (mPresenter.getChildPhotoPath() != null){
                    mChild.setPhotoPath(mPresenter.getChildPhotoPath());
                }
                mPresenter.getDataService().updateChild(mChild, new EndlessObserver<ResponseAddChild>() {
                    @Override
                    public void onError(Throwable e) {
                        Response response = ((RetrofitError) e).getResponse();
                        // Same mapping as the add path, except that a 400 also logs the raw
                        // response body.
                        if (((RetrofitError) e).isNetworkError()) {
                            showInternetConnectionError();
                        } else if (response != null && response.getStatus() == HttpURLConnection.HTTP_BAD_REQUEST) {
                            ResponseDetails details = (ResponseDetails) ((RetrofitError) e).getBodyAs(ResponseDetails.class);
                            Timber.i("4. " + String.valueOf(response.getStatus()));
                            // Reading the body can throw IOException; it is only printed, so the
                            // error popup is still shown.
                            try {
                                Timber.i("4. " +  Strings.getBodyStringFromResponse(response));
                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }
                            if (details != null && details.getDetail() != null) {
                                showErrorWithMessage(null, details.getDetail());
                            } else {
                                showServerError();
                            }
                        } else {
                            showServerError();
                        }
                    }

                    @Override
                    public void onNext(ResponseAddChild item) {
                        Timber.i("Child updated with ID: " + item.getId());
                        hideWaitLayout(true);
                        mPresenter.goBack();
                    }
                });
            }

        } else if (Strings.isBlank(name) && Strings.isBlank(mAgeEditText.getText().toString())) {
            showErrorWithMessage(null, getResources().getString(R.string.all_empty_field_error_message));
            changeHintColor(R.color.style_edittext_hint_error_text_color, true, true);
        } else if (Strings.isBlank(name)) {
            showErrorWithMessage(null, getResources().getString(R.string.name_empty_field_error_message));
            changeHintColor(R.color.style_edittext_hint_error_text_color, true, false);
        } else if (Strings.isBlank(mAgeEditText.getText().toString())) {
            showErrorWithMessage(null, getResources().getString(R.string.age_empty_field_error_message));
            changeHintColor(R.color.style_edittext_hint_error_text_color, false, true);
        }else {
            showErrorWithMessage(null, getResources().getString(R.string.age_not_positive_field_error_message));
            changeHintColor(R.color.style_edittext_hint_error_text_color, false, true);
        }
    }

    /**
     * ORs the tags of checked switches; for example, checked tags 1 and 4 give 5. Hidden switches
     * count too, so skills that checkSkillsByAge forces on are included.
     */
    private int countSkills() {
        int skills = 0;
        for (int i = 0; i < mSkillsContainer.getChildCount(); i++) {
            SwitchWithTitle curView = ((SwitchWithTitle) mSkillsContainer.getChildAt(i));
            if (curView.isChecked()) {
                skills |= (Integer) curView.getTag();
            }
        }
        return skills;
    }

    private void checkSkills(int base) {
        for (int i = 0; i < mSkillsContainer.getChildCount(); i++) {
            SwitchWithTitle curView = ((SwitchWithTitle) mSkillsContainer.getChildAt(i));
            // Each switch's state comes from EBabiesSkills.suitableChildSkills applied to the base
            // mask and that switch's tag.
            curView.setChecked(EBabiesSkills.suitableChildSkills(base, (Integer) curView.getTag()));
        }
    }

    private int getAgeInMonth() {
        return Age.getInMonths(mAge);
    }

    public void hideWaitLayout(boolean isHide) {
        // GONE removes the overlay from layout rather than just making it invisible.
        mWaitLayout.setVisibility(isHide ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showInternetConnectionError() {
        Timber.i(getResources().getString(R.string.internet_connection_error_message));
        hideWaitLayout(true);
        mPresenter.getPopupPresenter().show(new PopupData(
                getResources().getString(R.string.add_child_error_title),
                getResources().getString(R.string.internet_connection_error_message)
        ));
    }

    @Override
    public void showServerError() {
        Timber.i(getResources().getString(R.string.server_error_message));
        hideWaitLayout(true);
        mPresenter.getPopupPresenter().show(new PopupData(
                getResources().getString(R.string.add_child_error_title),
                getResources().getString(R.string.server_error_message)
        ));
    }

    @Override
    public void showErrorWithMessage(String title, String message) {
        Timber.i(message);
        hideWaitLayout(true);
        mPresenter.getPopupPresenter().show(new PopupData(
                title == null ? getResources().getString(R.string.add_child_error_title) : title,
                message
        ));
    }

    @OnClick(R.id.bhm_child_add_age_edit_text)
    public void onClick() {
        // Opens the age picker seeded with the current mAge.
        mPresenter.getAgePopupPresenter().show(mAge);
    }

    @OnClick(R.id.bhm_child_add_foto_image)
    public void takeAvatar() {
        // The timestamp is stored first, so mLastImageTime equals the value the presenter
        // receives.
        mLastImageTime = System.currentTimeMillis();
        mPresenter.takeAvatar(mLastImageTime);
    }

    /**
     * Stores the age, shows its formatted label and applies the skill rules for it; addChild's
     * blank check reads that label.
     */
    public void updateLabel(Age age) {
        mAge = age;
        mAgeEditText.setText(Age.formatStringForPicker(mAge));

        checkSkillsByAge(age);
    }

    private void checkSkillsByAge(Age age) {
        // Resets the checked states from the child's saved mask, or 0 when adding, before the age
        // rules override them.
        checkSkills(mChild != null ? mChild.skills : 0);

        int monthAge = Age.getInMonths(age);
        for (int i = 0; i < mSkillsContainer.getChildCount(); i++){
            SwitchWithTitle curView = ((SwitchWithTitle) mSkillsContainer.getChildAt(i));
            // A tag that maps to no skill leaves that switch as checkSkills set it.
            EBabiesSkills curSkill = EBabiesSkills.extract((Integer) curView.getTag());
            if (curSkill != null)
                for (int j = 0; j < curSkill.getRanges().size(); j++){
                    EBabiesSkills.Range range = curSkill.getRanges().get(j);
                    if (range.contains(monthAge)){
                        // The index of the matching range decides the state: range 0 hides and
                        // unchecks, range 1 shows the switch for the user to choose, and range 2
                        // hides and checks. Indexes past 2 change nothing, and if several ranges
                        // match, the last one wins.
                        switch (j) {
                            case 0:
                                curView.setChecked(false);
                                curView.setVisibility(GONE);
                                break;
                            case 1:
                                curView.setVisibility(VISIBLE);
                                break;
                            case 2:
                                curView.setChecked(true);
                                curView.setVisibility(GONE);
                                break;
                        }

                    }
                }

        }
    }

    /**
     * Puts the view in edit mode; it writes to bound widgets, so it must run after
     * onFinishInflate.
     */
    public void fillChildData(Child child) {
        mChild = child;
        // Uses the stored photo path first, otherwise the file filesDir/playmama/avatar/<id>.png,
        // and leaves the image unchanged if neither exists.
        if (mChild.photoPath != null) {
            mFotoImage.setImageDrawable(PhotoTools.getRoundedImage( getContext(), mChild.photoPath));
        }else{
            File curAvatar = new File( getContext().getFilesDir().getPath() + "/playmama/avatar/" + mChild.id + ".png");
            if (curAvatar.exists()){
                mFotoImage.setImageDrawable(PhotoTools.getRoundedImage( getContext(), curAvatar.getPath()));
            }
        }

        mNameEditText.setText(child.name);
        // child.age is in months; converting it through updateLabel also applies the skill rules
        // again, now seeded from mChild's saved mask.
        updateLabel(Age.fromMonths(child.age));
    }

    public void hideDeleteButton() {
        mDeleteButton.setVisibility(GONE);
    }
}

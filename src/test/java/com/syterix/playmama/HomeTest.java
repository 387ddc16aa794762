/*
 * Runs the home and add-child screens through AppTestBase helpers. Each test starts as a guest or
 * a signed-in account and waits for the add-child container to show before acting on home. The
 * tests check what home shows before and after the first child is saved, and how the add-child
 * form validates its fields and adapts to the age. They also check how an account renames and
 * deletes a child, and that each server refusal tried here ends in the generic server error
 * message. assertMessage reads the warning dialog's text and presses its positive button, so the
 * test can go on with the form.
 */
package com.syterix.playmama;

import android.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syterix.playmama.data.db.datas.Child;
import com.syterix.playmama.screens.homeSelectChildScreen.SelectChildView;
import com.syterix.playmama.screens.selectgame.SelectGameView;
import com.syterix.playmama.screens.yourChild.ChildAddView;
import com.syterix.playmama.types.EBabiesSkills;

import org.junit.Test;

import ru.ltst.switchwithtitle.SwitchWithTitle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Home and children. */
public class HomeTest extends AppTestBase {

    @Test
    public void homeShowsChildrenWithAddPageLastAndOpensPlaces() {
        homeAsGuest();
        waitFor(() -> view(R.id.bhm_home_add_child_container).getVisibility() == View.VISIBLE);
        // With no child saved, home hides the children list and shows only the add-child
        // container.
        assertEquals(View.GONE, view(R.id.bhm_home_children_list).getVisibility());
        // On the first start the tutorial overlay holds one view; after the restart below it holds
        // none, so it shows only on the first start.
        assertEquals(1, ((ViewGroup) view(R.id.bhm_tutorial)).getChildCount());
        // The places grid is dimmed to half opacity while there is no child.
        assertEquals(0.5f, view(R.id.bhm_home_place_grid).getAlpha(), 0);
        // Tapping a place with no child keeps the child-selection screen instead of opening a game
        // list.
        place(2);
        assertTrue(screen() instanceof SelectChildView);

        restart();
        waitFor(() -> view(R.id.bhm_home_add_child_container).getVisibility() == View.VISIBLE);
        assertEquals(0, ((ViewGroup) view(R.id.bhm_tutorial)).getChildCount());

        click(R.id.bhm_home_add_child_button);
        saveChild("Anna", 1, 6);
        ViewPager pager = find(screen(), ViewPager.class);
        // One child gives two pages: the child at index 0 and the add-child item last, at index 1,
        // marked by its addButton flag.
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(((Child) ((ru.ltst.noclippingviewpager.ViewPagerAdapter) pager.getAdapter()).getItem(1)).addButton);
        // With a child saved, the grid is back at full opacity.
        assertEquals(1f, view(R.id.bhm_home_place_grid).getAlpha(), 0);

        // Tapping a child's page opens the form filled with that child, as an edit.
        tapText("Anna");
        screen(ChildAddView.class);
        assertEquals("Anna", ((TextView) view(R.id.bhm_child_add_name_edit_text)).getText().toString());
        mActivity.onBackPressed();
        screen(SelectChildView.class);
        waitFor(() -> view(R.id.bhm_home_children_list).getVisibility() == View.VISIBLE);
        // The add-child entry opens the same form empty, with the delete button hidden because
        // there is nothing to delete yet.
        tapText(mActivity.getString(R.string.select_child_add_child));
        screen(ChildAddView.class);
        assertEquals(View.GONE, view(R.id.bhm_child_add_delete_button).getVisibility());
        mActivity.onBackPressed();
        screen(SelectChildView.class);
        waitFor(() -> view(R.id.bhm_home_children_list).getVisibility() == View.VISIBLE);

        // Place 2 now opens the game list, whose title is formatted with the selected child's
        // name, here Anna.
        place(2);
        screen(SelectGameView.class);
        assertEquals(mActivity.getString(R.string.select_game_screen_actionbar_title_text, "Anna"), mActivity.getTitle().toString());
    }

    @Test
    public void addChildChecksFieldsFollowsAgeAndTakesAvatar() throws Exception {
        homeAsGuest();
        waitFor(() -> view(R.id.bhm_home_add_child_container).getVisibility() == View.VISIBLE);
        click(R.id.bhm_home_add_child_button);
        screen(ChildAddView.class);

        // Fields are checked in a fixed order: with nothing filled the form reports all fields
        // empty, with only a name it reports the age, and with only an age it reports the name.
        click(R.id.bhm_child_add_add_button);
        assertMessage(R.string.all_empty_field_error_message);
        type(R.id.bhm_child_add_name_edit_text, "Anna");
        click(R.id.bhm_child_add_add_button);
        assertMessage(R.string.age_empty_field_error_message);
        // Clearing the name before picking an age sets up the name-missing case.
        type(R.id.bhm_child_add_name_edit_text, "");
        pickAge(0, 10);
        // The age field shows years then months, so 0 years and 10 months reads 0 y. 10 m.
        assertEquals("0 y. 10 m.", ((TextView) view(R.id.bhm_child_add_age_edit_text)).getText().toString());
        click(R.id.bhm_child_add_add_button);
        assertMessage(R.string.name_empty_field_error_message);

        // Skills follow the picked age: at 10 months sitting is hidden and already checked, while
        // crawling is still offered.
        ViewGroup skills = view(R.id.bhm_child_add_skills_container);
        SwitchWithTitle sits = skills.findViewWithTag(EBabiesSkills.SITS.value());
        assertEquals(View.GONE, sits.getVisibility());
        assertTrue(sits.isChecked());
        assertEquals(View.VISIBLE, skills.findViewWithTag(EBabiesSkills.CRAWLS.value()).getVisibility());

        // Tapping the photo and answering the camera request puts a picture into the avatar image.
        click(R.id.bhm_child_add_foto_image);
        cameraAnswers();
        assertNotNull(((ImageView) view(R.id.bhm_child_add_foto_image)).getDrawable());

        type(R.id.bhm_child_add_name_edit_text, "Anna");
        click(R.id.bhm_child_add_add_button);
        screen(SelectChildView.class);
        waitFor(() -> view(R.id.bhm_home_children_list).getVisibility() == View.VISIBLE);
        // Reopening the saved child shows the same age, so the picked age is stored with the
        // child.
        tapText("Anna");
        screen(ChildAddView.class);
        assertEquals("0 y. 10 m.", ((TextView) view(R.id.bhm_child_add_age_edit_text)).getText().toString());
    }

    @Test
    public void editAndDeleteChildOfAnAccount() {
        homeAsAccount("edit@example.com");
        waitFor(() -> view(R.id.bhm_home_add_child_container).getVisibility() == View.VISIBLE);
        click(R.id.bhm_home_add_child_button);
        saveChild("Anna", 2, 0);

        tapText("Anna");
        screen(ChildAddView.class);
        assertEquals("2 y. 0 m.", ((TextView) view(R.id.bhm_child_add_age_edit_text)).getText().toString());
        // Renaming in the edit form saves under the new name, so the list then offers Bella
        // instead of Anna.
        type(R.id.bhm_child_add_name_edit_text, "Bella");
        click(R.id.bhm_child_add_add_button);
        screen(SelectChildView.class);
        waitFor(() -> view(R.id.bhm_home_children_list).getVisibility() == View.VISIBLE);

        tapText("Bella");
        screen(ChildAddView.class);
        // Deleting the only child brings home back to the add-child container, and the name is
        // gone from every shown text.
        click(R.id.bhm_child_add_delete_button);
        screen(SelectChildView.class);
        waitFor(() -> view(R.id.bhm_home_add_child_container).getVisibility() == View.VISIBLE);
        assertFalse(texts().contains("Bella"));
    }

    @Test
    public void addChildTellsOfAServerFailure() throws Exception {
        homeAsAccount("add-failure@example.com");
        waitFor(() -> view(R.id.bhm_home_add_child_container).getVisibility() == View.VISIBLE);
        click(R.id.bhm_home_add_child_button);
        screen(ChildAddView.class);
        type(R.id.bhm_child_add_name_edit_text, "Anna");
        pickAge(2, 0);
        // A 500 answer to the save ends in the generic server error message.
        serverAnswers(500, "Internal Server Error");
        click(R.id.bhm_child_add_add_button);
        assertFailure(R.string.server_error_message);
        serverAnswers(400, ""); // no body to read a detail from
        // Pressing add again after the failure sends the form a second time.
        click(R.id.bhm_child_add_add_button);
        assertFailure(R.string.server_error_message);
    }

    @Test
    public void editChildTellsOfARefusalWithoutDetail() throws Exception {
        homeAsAccount("edit-failure@example.com");
        waitFor(() -> view(R.id.bhm_home_add_child_container).getVisibility() == View.VISIBLE);
        click(R.id.bhm_home_add_child_button);
        saveChild("Anna", 2, 0);
        tapText("Anna");
        screen(ChildAddView.class);
        // When editing, a 400 answer whose JSON body holds no fields also ends in the generic
        // message, since there is no detail to show.
        serverAnswers(400, "{}");
        click(R.id.bhm_child_add_add_button);
        assertFailure(R.string.server_error_message);
    }

    private void assertMessage(int message) {
        waitFor(() -> dialog() != null);
        assertEquals(mActivity.getString(message),
                ((TextView) dialog().findViewById(R.id.login_warning_popup_content_textview)).getText().toString());
        // Pressing positive dismisses the warning so the next step can use the form.
        press(AlertDialog.BUTTON_POSITIVE);
    }
}

/*
 * Drives the template library screens after signing in with a fixed phone number. The flows
 * covered are reading the library's tab titles, following a sub-category into its template list,
 * forking a template and opening its detail, editing and deleting one of the user's own templates,
 * and searching by name. The helpers build on each other: library opens the screen and waits for
 * its pager, page finds the list of a fragment type once that fragment has a view, and names reads
 * titles from a list's adapter data. Some tests set server state through the template endpoints
 * before the screen loads it.
 */
package com.welvelin.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welvelin.android.bean.TemplateCate;
import com.welvelin.android.bean.TemplateInfo;
import com.welvelin.android.bean.WebTemplate;
import com.welvelin.android.ui.drawing.DrawTemplateActivity;
import com.welvelin.android.ui.drawing.TemplateDetailActivity;
import com.welvelin.android.ui.home.HomeActivity;
import com.welvelin.android.ui.template.SearchTemplateActivity;
import com.welvelin.android.ui.template.TemplateActivity;
import com.welvelin.android.ui.template.TemplateFragment;
import com.welvelin.android.ui.template.TemplateListActivity;
import com.welvelin.android.ui.template.TemplateListFragment;
import com.welvelin.android.views.drawingsdk.utils.Remember;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Template library, actions on templates in lists, search. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    @Rule
    public final Driver d = new Driver();

    @Before
    public void signIn() {
        d.signIn("13800000021");
    }

    /**
     * Opens Home and taps the template action, then returns the library once its ViewPager has an
     * adapter; before that there are no tab titles or pages to read.
     */
    private TemplateActivity library() {
        HomeActivity home = d.launch(HomeActivity.class);
        d.click(home, R.id.actionTemplate);
        TemplateActivity library = d.next(TemplateActivity.class);
        ViewPager pager = library.findViewById(R.id.viewpager);
        d.waitFor(() -> pager.getAdapter() != null);
        return library;
    }

    /** The list of the library's page that shows this fragment class. */
    private RecyclerView page(TemplateActivity library, Class<? extends Fragment> type) {
        List<Fragment> pages = new ArrayList<>();
        // The list is refilled on every check because the fragment manager's fragments can change
        // between checks. Only fragments whose view already exists count, since the RecyclerView
        // is taken from that view.
        d.waitFor(() -> {
            pages.clear();
            for (Fragment f : library.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) pages.add(f);
            }
            return !pages.isEmpty();
        });
        // When several fragments of the type are attached, the first in the fragment manager's
        // order is used.
        return pages.get(0).getView().findViewById(R.id.recyclerView);
    }

    private List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Adapter items are either TemplateInfo or TemplateCate.SonsBean. An item of any other
        // type fails the cast, so an unexpected list makes the test fail here.
        for (Object item : d.data(list)) names.add(item instanceof TemplateInfo ? ((TemplateInfo) item).name : ((TemplateCate.SonsBean) item).name);
        return names;
    }

    @Test
    public void myTabCategoriesAndTheTemplatesOfASubCategory() {
        // Forking t2 first puts the one template, "Shelf label", into the My tab that the
        // assertions below expect.
        d.api("GET", "/api/template/fork", "template_id", "t2");
        TemplateActivity library = library();
        ViewPager pager = library.findViewById(R.id.viewpager);
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) tabs.add(pager.getAdapter().getPageTitle(i).toString());
        // The My tab comes first, then the category tabs in the order the server returns them.
        assertEquals(Arrays.asList(library.getString(R.string.my), "Retail", "Logistics", "Office"), tabs);

        RecyclerView mine = page(library, TemplateListFragment.class);
        d.waitFor(() -> names(mine).equals(Arrays.asList("Shelf label")));
        // Rows in the user's own list show the llMyAction group of actions.
        assertEquals(View.VISIBLE, d.row(mine, 0).findViewById(R.id.llMyAction).getVisibility());

        // The first TemplateFragment page lists sub-categories, not templates; tapping one opens a
        // TemplateListActivity titled with that sub-category.
        RecyclerView sons = page(library, TemplateFragment.class);
        assertEquals(Arrays.asList("Price tags", "Shelf labels"), names(sons));
        d.click(d.row(sons, 0));
        TemplateListActivity list = d.next(TemplateListActivity.class);
        assertEquals("Price tags", ((TextView) list.findViewById(R.id.toolbarTitle)).getText().toString());
        RecyclerView templates = list.findViewById(R.id.recyclerView);
        d.waitFor(() -> names(templates).equals(Arrays.asList("Price tag")));
        // Size is shown as width × height, here "50 × 30".
        assertEquals("50 × 30", ((TextView) d.row(templates, 0).findViewById(R.id.tvSize)).getText().toString());
    }

    @Test
    public void forkDetailEditAndDelete() {
        TemplateActivity library = library();
        d.click(d.row(page(library, TemplateFragment.class), 0));
        RecyclerView templates = d.next(TemplateListActivity.class).findViewById(R.id.recyclerView);
        View row = d.row(templates, 0);
        // Rows in a category list show the llAction group, which holds the fork and more buttons.
        assertEquals(View.VISIBLE, row.findViewById(R.id.llAction).getVisibility());
        d.click(row.findViewById(R.id.ivFork));
        // The fork completes later, so the test waits until the first item's forked flag is set;
        // the HAVE_FORKED flag in Remember is checked after that.
        d.waitFor(() -> ((TemplateInfo) d.data(templates).get(0)).forked);
        assertTrue(Remember.getBoolean("HAVE_FORKED", false));
        d.click(row.findViewById(R.id.ivMore));
        // Tapping more stores the template under "json" in Remember and starts the detail screen;
        // the stored id t1 shows which template was passed.
        d.waitFor(() -> d.started(TemplateDetailActivity.class));
        assertEquals("t1", Remember.getObject("json", WebTemplate.class).template_id);

        // A fresh library screen is opened so that My lists the template forked above.
        RecyclerView mine = page(library(), TemplateListFragment.class);
        d.waitFor(() -> names(mine).equals(Arrays.asList("Price tag")));
        d.click(d.row(mine, 0).findViewById(R.id.ivEdit));
        d.waitFor(() -> d.started(DrawTemplateActivity.class));
        // Delete asks for confirmation first: until the positive button is pressed the row stays,
        // as the size check shows.
        d.click(d.row(mine, 0).findViewById(R.id.ivDel));
        assertEquals(1, d.data(mine).size());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        d.waitFor(() -> d.data(mine).isEmpty());
        // Reading the server's own list proves the delete reached the server, not only the
        // adapter.
        assertEquals(0, d.api("GET", "/api/template/mine").getAsJsonArray().size());

        // The fork answer carries the id of the user's copy. That copy is then deleted directly
        // through the API while the screen still shows it.
        String id = d.api("GET", "/api/template/fork", "template_id", "t1").getAsJsonObject().get("template_id").getAsString();
        RecyclerView again = page(library(), TemplateListFragment.class);
        d.waitFor(() -> names(again).equals(Arrays.asList("Price tag")));
        d.api("DELETE", "/api/template/delete", "template_id", id);
        d.click(d.row(again, 0).findViewById(R.id.ivDel));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deleting a template the server no longer holds for this user gives this toast and leaves
        // the row in place.
        d.waitFor(() -> "Not one of your templates".equals(d.toast()));
        assertEquals(1, d.data(again).size());
    }

    @Test
    public void searchByNameRefusesAnEmptyKeyAndClears() {
        // The library's toolbarRight button opens search.
        d.click(library(), R.id.toolbarRight);
        SearchTemplateActivity search = d.next(SearchTemplateActivity.class);
        d.click(search, R.id.tvSearch);
        // An empty key is refused with the please_input toast.
        assertEquals(search.getString(R.string.please_input), d.toast());

        EditText key = search.findViewById(R.id.edtKey);
        key.setText("label");
        d.click(search, R.id.tvSearch);
        RecyclerView results = search.findViewById(R.id.recyclerView);
        // "label" matches these three names, in this order.
        d.waitFor(() -> names(results).equals(Arrays.asList("Shelf label", "Shipping label", "Folder label")));

        key.setText("box");
        d.click(search, R.id.tvSearch);
        d.waitFor(() -> names(results).equals(Arrays.asList("Storage box")));
        // Search results can't be edited: their more button only shows can_not_edit.
        d.click(d.row(results, 0).findViewById(R.id.ivMore));
        assertEquals(search.getString(R.string.can_not_edit), d.toast());

        // tvClear empties the key field.
        d.click(search, R.id.tvClear);
        assertEquals("", key.getText().toString());
    }
}

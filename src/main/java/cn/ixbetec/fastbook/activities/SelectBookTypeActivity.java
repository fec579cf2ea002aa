/*
 * Shows six book types as a two-column image grid and routes a tap to the next step. Each grid
 * item pairs a numeric type with a drawable. clickMain reads the type back from the tapped view's
 * tag and makes sure SavePicInfoService is running. It then sends type 1 to the birthday screen
 * and any other type to photo selection, passing that type along.
 */
package cn.ixbetec.fastbook.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.ixbetec.fastbook.App;
import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.activities.base.BaseAppCompatActivity;
import cn.ixbetec.fastbook.adapters.RecyclerGridAdapter;
import cn.ixbetec.fastbook.api.models.objs.MainImageObj;
import cn.ixbetec.fastbook.services.SavePicInfoService;

import java.util.ArrayList;
import java.util.List;

public class SelectBookTypeActivity extends BaseAppCompatActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, SelectBookTypeActivity.class);
        context.startActivity(intent);
    }

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.toolbar)
    Toolbar toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_book_type);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        initGrid();
    }


    private void initGrid() {
        // Two columns, so the six items lay out as three rows.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        List<MainImageObj> list = new ArrayList<>();
        list.clear();
        // List order fixes grid position. The types are not in numeric order, so an item's
        // position and its type differ.
        list.add(new MainImageObj(1, R.drawable.icon_main_baby));
        list.add(new MainImageObj(3, R.drawable.icon_main_young));
        list.add(new MainImageObj(2, R.drawable.icon_main_travel));
        list.add(new MainImageObj(17, R.drawable.icon_main_family));
        list.add(new MainImageObj(18, R.drawable.icon_main_graduate));
        list.add(new MainImageObj(9, R.drawable.icon_main_other));
        RecyclerGridAdapter adapter = new RecyclerGridAdapter(list);
        recyclerView.setAdapter(adapter);
    }

    public void clickMain(View view) {
        // The cast unboxes an Integer stored under R.string.tag_ex.
        int bookTag = (int) view.getTag(R.string.tag_ex);
        // The service's static running flag skips startService while the service reports itself as
        // running.
        if (!SavePicInfoService.running) {
            Intent intent = new Intent(App.getInstance(), SavePicInfoService.class);
            startService(intent);
        }

        // Type 1 needs a birthday first; other types pass their tag to photo selection.
        if (bookTag == 1) {
            SetBirthdayActivity.start(this);
        } else {
            SelectPhotoActivity.launchForBook(this, bookTag);
        }
    }
}

package cn.ixbetec.fastbook.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.adapters.BookBgColorListAdapter;
import cn.ixbetec.fastbook.api.models.objs.BookCoverColorItem;
import cn.ixbetec.fastbook.fragments.base.BaseFragment;

import java.util.ArrayList;

/**
 * Page 0 of the cover editor: a row of background colours (arguments "colors" and
 * "selectedColor"). A tap on a colour goes to the activity's clickChangeColor (XML onClick).
 */
public class BookBgColorFragment extends BaseFragment {

    private BookBgColorListAdapter adapter;
    private RecyclerView recyclerView;
    private String selectedColor;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book_bg_color, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        ArrayList<BookCoverColorItem> colors = getArguments().getParcelableArrayList("colors");
        if (selectedColor == null) {
            selectedColor = getArguments().getString("selectedColor");
        }
        adapter = new BookBgColorListAdapter(getContext(), colors, selectedColor);
        recyclerView.setAdapter(adapter);
        return view;
    }

    /**
     * May be called before the page is shown; the colour is then used when the list is built.
     */
    public void setSelectedColor(String color) {
        selectedColor = color;
        if (adapter != null) {
            adapter.setSelectedColor(color);
            adapter.notifyDataSetChanged();
        }
    }
}

package cn.ixbetec.fastbook.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.adapters.BookCoverModuleListAdapter;
import cn.ixbetec.fastbook.api.models.objs.TemplateObj;
import cn.ixbetec.fastbook.fragments.base.BaseFragment;

import java.util.ArrayList;

/**
 * Page 1 of the cover editor: a row of template thumbnails (arguments "templates" and
 * "selectedId"). A tap on a thumbnail goes to the activity's clickChangeTemplate (XML onClick).
 */
public class BookCoverModuleFragment extends BaseFragment {

    private BookCoverModuleListAdapter adapter;
    private RecyclerView recyclerView;
    private int selectedId = -1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book_cover_module, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        ArrayList<TemplateObj> templates = getArguments().getParcelableArrayList("templates");
        if (selectedId == -1) {
            selectedId = getArguments().getInt("selectedId");
        }
        adapter = new BookCoverModuleListAdapter(getContext(), templates, selectedId);
        recyclerView.setAdapter(adapter);
        return view;
    }

    /**
     * May be called before the page is shown; the id is then used when the list is built.
     */
    public void setSelectedId(int id) {
        selectedId = id;
        if (adapter != null) {
            adapter.setSelectedId(id);
            adapter.notifyDataSetChanged();
        }
    }
}

/*
 * Shows a book cover editor. It fetches a cover template catalog, plus the book's saved template
 * when editing, draws the chosen template's areas onto an absolute-position canvas, and lets the
 * user change color, title, author and pictures. Areas become reused text views, one or two reused
 * crop views, cached picture views and line views. Fields hold the shared state: current template
 * id, edited texts, alignments, color and crop picture paths. Saving crops to JPEG, uploads the
 * pictures, writes texts, color and keys into the template and posts it with openBook. Template
 * ids resolve through templatesById, so the catalog must load first.
 */
package cn.ixbetec.fastbook.activities;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.Layout;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.ixbetec.common.a.DensityUtils;
import cn.ixbetec.common.a.FileUtils;
import cn.ixbetec.common.a.KeyboardUtils;
import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.activities.base.BaseAppCompatActivity;
import cn.ixbetec.fastbook.adapters.BookTemplateAdapter;
import cn.ixbetec.fastbook.api.models.db.PhotoModel;
import cn.ixbetec.fastbook.api.models.objs.BookCoverColorItem;
import cn.ixbetec.fastbook.api.models.objs.BookCoverModuleResponse;
import cn.ixbetec.fastbook.api.models.objs.BookObj;
import cn.ixbetec.fastbook.api.models.objs.TemplateAreaObj;
import cn.ixbetec.fastbook.api.models.objs.TemplateImageAttr;
import cn.ixbetec.fastbook.api.models.objs.TemplateLine;
import cn.ixbetec.fastbook.api.models.objs.TemplateObj;
import cn.ixbetec.fastbook.api.response.BookCreateResponse;
import cn.ixbetec.fastbook.api.response.BookDetailResponse;
import cn.ixbetec.fastbook.events.RefreshEvent;
import cn.ixbetec.fastbook.fragments.BookBgColorFragment;
import cn.ixbetec.fastbook.fragments.BookCoverModuleFragment;
import cn.ixbetec.fastbook.fragments.base.BaseFragment;
import cn.ixbetec.fastbook.oss.OssUploader;
import cn.ixbetec.fastbook.oss.uploadservice.TFUploadFile;
import cn.ixbetec.fastbook.utils.CommonUtils;
import cn.ixbetec.fastbook.utils.UserPrefs;
import cn.ixbetec.fastbook.utils.rx.RxSchedulers;
import cn.ixbetec.fastbook.views.AbsoluteLayout.ImageLayout;
import cn.ixbetec.fastbook.views.TFDialog;
import cn.ixbetec.fastbook.views.dialog.LoadingDialog;
import cn.ixbetec.fastbook.views.scissor.CropView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Serves a create path (from == 100, with loose extras) and an edit path (from == 200, set by
 * launch). fromSource chooses which extras are read, the toolbar title, whether the book detail is
 * fetched and which parameters are sent on save.
 */
public class EditBookTemplateActivity extends BaseAppCompatActivity implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener {

    /**
     * Template to preselect. It starts at 1 and takes the book's template id on the edit path.
     * When it equals the id being drawn or saved, the book's saved template is preferred over the
     * catalog entry.
     */
    private int selectedTemplateId = 1;

    /** The image host the saved cover pictures are named under (setting fastbook.img.base). */
    private static final String IMAGE_BASE = System.getProperty("fastbook.img.base", "http://img1.images.example/");

    /**
     * Opens the editor on the edit path: from is 200 and the book travels as a parcelable extra
     * under the key readIntentExtras reads back.
     */
    public static void launch(Context ctx, BookObj bookObj) {
        Intent i = new Intent(ctx, EditBookTemplateActivity.class);
        i.putExtra("from", 200);
        i.putExtra("bookObj", bookObj);
        ctx.startActivity(i);
    }

    private int fromSource;
    private BookObj bookObj;
    private BookBgColorFragment bgColorFragment;
    private BookCoverModuleFragment coverModuleFragment;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;
    @Bind(R.id.imageLayout)
    ImageLayout imageLayout;
    @Bind(R.id.content_text)
    EditText editContentText;
    @Bind(R.id.author_name)
    EditText editAuthorName;
    @Bind(R.id.edit_layout)
    LinearLayout editLayout;
    private int bookType;
    int fromBookList;
    /**
     * Id of the template now drawn, set in applyTemplate. Values 0 and 2001 switch how title and
     * author are edited and saved throughout the activity.
     */
    private int currentTemplateId;

    /**
     * Working copies of title and author. They are seeded from the extras, changed through the
     * edit panel and sent on save.
     */
    String bookTitle = "";
    String authorName = "";
    private int right;
    private String labelId;
    /**
     * Hex color without the leading '#', as the templates store it; '#' is prepended wherever it
     * is parsed. Circular crop views and saveTemplate read it.
     */
    private String bgColor;
    private ActivityHandler handler;
    private Animator revealAnimator;
    /**
     * Shown in onCreate and again before uploads; the load, save and error callbacks dismiss it.
     */
    private LoadingDialog loadingDialog;
    private View overlayView;
    /**
     * Created on first use and reused for every template drawn afterwards; exportCrops and
     * saveTemplate read them after the user confirms.
     */
    private CropView mainCropView;
    private CropView secondCropView;
    /**
     * Screen width minus 200 pixels; used only to derive pixelScale.
     */
    private int canvasWidth;
    private int templateWidth;
    private int templateHeight;
    /**
     * Template units per canvas pixel. For example, a 600-wide template on a 400 px canvas gives
     * 600 / 400.5 ≈ 1.498; addTextView uses it to shrink font sizes.
     */
    private float pixelScale;
    private final int modeCreate = 1;
    private final int modeEdit = 2;
    private TextView titleView;
    private TextView authorView;
    /**
     * Catalog templates keyed by id, refilled whenever the catalog arrives. An id that is not in
     * the catalog yields null here.
     */
    private SparseArray<TemplateObj> templatesById = new SparseArray<>();
    /**
     * Last picture the user picked. Once set, layoutListener loads it into the main crop view
     * whenever that view is next added for a template.
     */
    private File pickedFile;
    /**
     * Fixed-picture views keyed by template id plus area code, so the same area of a template gets
     * the same ImageView each time it is drawn.
     */
    private HashMap<String, ImageView> imageViewCache = new HashMap<>();

    /**
     * Id of the cover text view the edit panel is editing. It decides where OK writes the text and
     * which field an alignment change applies to.
     */
    int editTarget;
    /**
     * Crop view tapped last; onActivityResult loads the picked picture into it.
     */
    private CropView selectedCropView;

    /**
     * Croppable picture areas counted so far in the template being drawn; applyTemplate resets it
     * to 0.
     */
    private int imageAreaCount;
    /**
     * The book's saved template, or null when it has no areas or was never loaded. saveTemplate
     * may send it back instead of a catalog entry.
     */
    private TemplateObj template;
    /**
     * Passed to getCoverTemplates: 10 on the edit path for book type 2, otherwise 0.
     */
    private int extraTemplateCount = 0;

    /**
     * Shared by both crop views. It removes itself after handling a layout, so each addCropView
     * call leads to exactly one picture load.
     */
    EditBookTemplateErrorHandler layoutListener = new EditBookTemplateErrorHandler();

    /**
     * The dialog is shown before any request, and the load callbacks dismiss it. readIntentExtras
     * must run before loadCoverModules, because the catalog request reads extraTemplateCount and
     * the detail step needs bookObj.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_book_template);
        ButterKnife.bind(this);
        canvasWidth = DensityUtils.getScreenWidth(this) - 200;
        loadingDialog = LoadingDialog.newInstance();
        loadingDialog.show(getSupportFragmentManager(), "");
        readIntentExtras();
        setToolbarTitle(fromSource);
        handler = new ActivityHandler(this);

        loadCoverModules();

        radioGroup.setOnCheckedChangeListener(this);
    }

    /**
     * from 100 reads loose extras and defaults the title to the username plus a fixed suffix and
     * the author to the username. from 200 copies everything from the parcelled book. Any other
     * value leaves the field defaults.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        fromSource = intent.getIntExtra("from", 0);
        fromBookList = intent.getIntExtra("from_book_list", 0);
        if (fromSource == 100) {
            bookType = getIntent().getIntExtra("book_type", 100);
            right = intent.getIntExtra("right", 0);
            labelId = intent.getStringExtra("labelId");
            bookTitle = UserPrefs.getUsername() + "的时光书";
            authorName = UserPrefs.getUsername();
        } else if (fromSource == 200) {
            // bookObj stays null on the create path; loadCoverModules relies on that to skip the
            // detail request.
            bookObj = intent.getParcelableExtra("bookObj");
            if (null != bookObj) {
                selectedTemplateId = bookObj.getTemplateId();
                bookType = bookObj.getBookType();
                right = bookObj.getRight();
                bookTitle = bookObj.getTitle();
                authorName = bookObj.getSubTitle();
                if (bookType == 2) extraTemplateCount = 10;
            }
        }
    }

    /**
     * mode is fromSource; any value other than 200 gets the create title.
     */
    private void setToolbarTitle(int mode) {
        setSupportActionBar(toolbar);
        final ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            switch (mode) {
                case 100:
                    ab.setTitle("创建时光书");
                    break;
                case 200:
                    ab.setTitle("修改封面");
                    break;
                default:
                    ab.setTitle("创建时光书");
                    break;
            }
        }
    }

    /**
     * The catalog response is applied inside the filter step, because isBookPresent builds the
     * pages there. The stream goes on only when a book is being edited, and only then is the
     * book's detail requested. On the create path the stream completes empty, so doOnCompleted
     * closes the dialog. An error from either request ends the activity through onLoadError.
     */
    private void loadCoverModules() {
        addSubscription(apiService.getCoverTemplates(extraTemplateCount)
                .compose(RxSchedulers.applySchedulers())
                .filter(this::isBookPresent)
                .observeOn(Schedulers.io())
                .flatMap(this::loadBookDetail)
                .doOnCompleted(this::hideLoading)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onBookDetailLoaded, this::onLoadError)
        );
    }

    /**
     * Used as a filter for its side effect: it builds the pages from the catalog first, then
     * passes the response on only when a book is being edited.
     */
    Boolean isBookPresent(BookCoverModuleResponse response) {
        populateCoverModules(response);
        return null != bookObj;
    }

    /**
     * The catalog response is ignored; the request needs bookObj, which the preceding filter
     * guarantees is non-null.
     */
    Observable<BookDetailResponse> loadBookDetail(BookCoverModuleResponse response) {
        return apiService.getBookInfo(bookObj.getBookId(), String.valueOf(bookObj.getBookType()), "1");
    }

    final void hideLoading() {
        loadingDialog.dismiss();
    }

    /**
     * Runs only on the edit path, after populateCoverModules has filled templatesById, so the
     * fallback lookup can find the book's template id.
     */
    void onBookDetailLoaded(BookDetailResponse response) {
        BookObj model = response.getBookInfo();
        template = model.getTemplate();
        if (template == null || template.getTemplateList() == null || template.getTemplateList().size() == 0) {
            // an empty saved template is neither drawn nor saved: the catalog entry is used
            template = null;
            selectTemplate(model.getTemplateId());
        } else
            applyTemplate(template);
        loadingDialog.dismiss();
    }

    /**
     * Handles failures of both the catalog request and the detail request.
     */
    void onLoadError(Throwable error) {
        loadingDialog.dismiss();
        // nothing to edit without the catalog or the book
        showToastRes(R.string.state_error_timeout);
        finish();
    }

    /**
     * Rebuilds the id lookup and the two pager pages. The color page comes first and the template
     * page second, matching the items onCheckedChanged selects. The color list must not be empty,
     * because its first entry is the initial selection.
     */
    private void populateCoverModules(BookCoverModuleResponse response) {
        if (response != null) {
            ArrayList<BookCoverColorItem> colorItems = response.getOptionalColors();
            ArrayList<TemplateObj> templateObjs = response.getDataList();

            // Cleared first so ids from an earlier catalog don't survive a refill.
            templatesById.clear();
            for (TemplateObj obj : templateObjs) {
                templatesById.put(obj.getId(), obj);
            }

            ArrayList<BaseFragment> fragments = new ArrayList<>();

            String color = colorItems.get(0).getBgColor();
            bgColorFragment = new BookBgColorFragment();
            Bundle colorArgs = new Bundle();
            colorArgs.putParcelableArrayList("colors", colorItems);
            colorArgs.putString("selectedColor", color);
            bgColorFragment.setArguments(colorArgs);
            fragments.add(bgColorFragment);

            coverModuleFragment = new BookCoverModuleFragment();
            Bundle templateArgs = new Bundle();
            templateArgs.putParcelableArrayList("templates", templateObjs);
            templateArgs.putInt("selectedId", selectedTemplateId);
            coverModuleFragment.setArguments(templateArgs);
            fragments.add(coverModuleFragment);

            BookTemplateAdapter adapter = new BookTemplateAdapter(getSupportFragmentManager(), fragments);
            viewpager.setAdapter(adapter);

            // The screen opens on the template button.
            radioGroup.check(R.id.radioBtn_select_template);

            // The create path has no detail request, so the preset template is drawn now; on the
            // edit path onBookDetailLoaded draws it.
            if (fromSource == 100) {
                selectTemplate(selectedTemplateId);
            }

            scheduleDelayedCheck();
        }
    }

    /**
     * Page 0 of the pager holds colors and page 1 holds templates, in the order
     * populateCoverModules added them.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radioBtn_select_color: {
                // template 0 has no color page: this button opens the title/author editor instead
                if (0 == currentTemplateId) {
                    editLayout.setVisibility(View.VISIBLE);
                    editContentText.setVisibility(View.VISIBLE);
                    editAuthorName.setVisibility(View.VISIBLE);
                    editContentText.setText(bookTitle);
                    editAuthorName.setText(authorName);
                    KeyboardUtils.showSoftInput(editContentText);
                    // Canvas touches are blocked while the panel is open, so a tap can't start
                    // picking a picture; clickBtn turns them back on.
                    imageLayout.setTouchEnabled(false);
                    editContentText.requestFocus();

                    // The checked state is flipped back so the template button shows as selected
                    // while the title and author editor is open.
                    radioBtnSelectColor.setChecked(false);
                    radioBtnSelectTemplate.setChecked(true);
                } else {
                    viewpager.setCurrentItem(0);
                }
                break;
            }

            case R.id.radioBtn_select_template: {
                viewpager.setCurrentItem(1);
                break;
            }

            default: {
                break;
            }
        }
    }

    /**
     * v is a color swatch whose tag holds a hex color. On API 20 and above, the overlay is
     * revealed in a circle from the swatch's center; on older releases the color is applied at
     * once. The animated path does not add the overlay to imageLayout, so it relies on
     * applyTemplate having added it through showBackgroundColor.
     */
    public void clickChangeColor(View v) {
        final String color = (String) v.getTag(R.string.tag_ex);
        if (bgColorFragment != null) {
            bgColorFragment.setSelectedColor(color);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            // A running reveal is cancelled, and its listeners removed, so two reveals never drive
            // the same overlay.
            if (revealAnimator != null && revealAnimator.isRunning()) {
                revealAnimator.cancel();
                revealAnimator.removeAllListeners();
            }

            final View overlay = getOverlayView();
            bgColor = color;
            overlay.setVisibility(View.INVISIBLE);
            int[] pos = new int[2];
            v.getLocationOnScreen(pos);
            final int x = pos[0], y = pos[1];
            int triggerX = (int) (x + v.getWidth() / 2.0f);
            // The screen position is moved up by the status bar and action bar heights. For
            // example, a swatch at y 1500 and 100 tall, with bars of 60 and 150, gives 1500 + 50 -
            // 60 - 150 = 1340.
            int triggerY = (int) (y + v.getHeight() / 2f - DensityUtils.getStatusBarHeight(this)
                    - CommonUtils.getActionBarHeight(this));
            // The end radius is the overlay's diagonal, so the circle covers the whole rectangle
            // from any start point inside it.
            float toRadius = (float) Math.sqrt(Math.pow(overlay.getHeight(), 2) + Math.pow(overlay.getWidth(), 2));
            float fromRadius = v.getWidth() / 2.0f;
            revealAnimator = CommonUtils.createRevealAnimator(overlay, false, triggerX, triggerY, fromRadius, toRadius);
            revealAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The overlay was hidden above; it takes the new color and becomes visible
                    // only as the circle starts to grow.
                    overlay.setBackgroundColor(Color.parseColor("#" + color));
                    overlay.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            revealAnimator.start();
        } else {
            showBackgroundColor(color);
        }
    }

    /**
     * The shared overlay is added only when it is not already a child, for example after
     * clickChangeTemplate cleared the canvas. It sits at x -2 and is 2 px wider than the template,
     * so it also covers the left edge. applyTemplate calls this before adding areas, so the
     * overlay draws beneath them.
     */
    private void showBackgroundColor(String color) {
        bgColor = color;
        View overlay = getOverlayView();
        if (imageLayout.indexOfChild(overlay) == -1) {
            ImageLayout.LayoutParams lp0 = new ImageLayout.LayoutParams();
            lp0.x = -2;
            lp0.y = 0;
            lp0.width = templateWidth + 2;
            lp0.height = templateHeight;
            imageLayout.addView(overlay, lp0);
        }
        overlay.setBackgroundColor(Color.parseColor("#" + color));
    }

    /**
     * The canvas is cleared first so the old template's areas don't remain; the tag holds the
     * template id.
     */
    public void clickChangeTemplate(View v) {
        imageLayout.removeAllViews();

        int index = (Integer) v.getTag(R.string.tag_ex);
        selectTemplate(index);
    }

    /**
     * The saved template is used only when the requested id is the book's own template and a saved
     * copy exists. For example, editing a book with template 5 and tapping 5 restores its saved
     * texts and pictures, while tapping 7 draws catalog entry 7. The id must be present in
     * templatesById when no saved copy applies.
     */
    private void selectTemplate(int templateId) {
        if (coverModuleFragment != null) {
            coverModuleFragment.setSelectedId(templateId);
        }
        TemplateObj model = (selectedTemplateId == templateId) && (template != null) ? template : templatesById.get(templateId);
        applyTemplate(model);

    }

    /**
     * Resets the per-template count, paints the background, then emits each area in list order to
     * addAreaView. countImageArea runs in doOnNext before the subscriber, so each croppable area
     * is counted before it is drawn. updateColorButtonText runs once all areas have been emitted.
     */
    private void applyTemplate(TemplateObj obj) {
        imageAreaCount = 0;

        templateWidth = (int) obj.getWidth();
        templateHeight = (int) obj.getHeight();
        // For example, a width of 750 on a 500 px canvas gives 750 / 500.5 ≈ 1.5.
        pixelScale = obj.getWidth() / (canvasWidth + .5F);

        // This local shadows the field; showBackgroundColor copies it into the field, so circle
        // crops and saving use the template's color until the user picks another.
        String bgColor = obj.getBgColor();
        showBackgroundColor(bgColor);
        if (bgColorFragment != null) {
            bgColorFragment.setSelectedColor(bgColor);
        }
        this.currentTemplateId = obj.getId();
        // Copied into a final local so the lambda below can pass it to each area.
        final int id = this.currentTemplateId;

        Observable<TemplateAreaObj> observable = Observable.from(obj.getTemplateList())
                .compose(RxSchedulers.applySchedulers())
                .doOnCompleted(this::updateColorButtonText)
                .doOnNext(this::countImageArea);

        addSubscription(
                observable.subscribe(area -> addAreaView(id, area), EditBookTemplateActivity::swallowError)
        );

    }

    /**
     * Drops the error; passing any error handler keeps RxJava from raising
     * OnErrorNotImplementedException for the subscription.
     */
    static void swallowError(Throwable error) {
    }

    /**
     * Same as swallowError; addImageView passes it for picture loads.
     */
    static void ignoreError(Throwable error) {
    }

    /**
     * Same as swallowError; uploadAndSave passes it for the upload chain.
     */
    static void discardError(Throwable error) {
    }

    @Bind(R.id.radioBtn_select_color)
    RadioButton radioBtnSelectColor;
    @Bind(R.id.radioBtn_select_template)
    RadioButton radioBtnSelectTemplate;

    /**
     * For template 0 the color button becomes the title and author button, which matches
     * onCheckedChanged opening the editor for that template.
     */
    final void updateColorButtonText() {
        if (0 == currentTemplateId) {
            radioBtnSelectColor.setText("填写书名作者");
        } else {
            radioBtnSelectColor.setText("更换底色");
        }
    }

    /**
     * Only type 3 (croppable picture) areas are counted, since they alone need a crop view slot.
     */
    void countImageArea(TemplateAreaObj model) {
        if (model.getType() == 3) {
            imageAreaCount += 1;
        }
    }

    /**
     * Area types are 1 for text, 3 for a croppable picture, 4 for a fixed picture and 5 for lines;
     * other types are ignored.
     */
    void addAreaView(int templateId, TemplateAreaObj model) {
        int type = model.getType();
        switch (type) {
            case 1:
                addTextView(model);
                break;
            case 3:
                CropView cropView = null;
                // imageAreaCount is already this area's 1-based position among croppable areas.
                // The value 1 gets slot 1 and any higher count gets slot 2, so a third or later
                // croppable area also uses the second crop view.
                if (imageAreaCount == 1) {
                    cropView = addCropView(model, templateId, 1);
                }
                if (imageAreaCount > 1) {
                    cropView = addCropView(model, templateId, 2);
                }
                // Image type 1 is shown as a circle, with the current background color as its draw
                // color.
                if (null != cropView && model.getImageType() == 1) {
                    cropView.setDrawColor(Color.parseColor("#" + bgColor));
                    cropView.setCircle(true);
                }
                break;
            case 4:
                // The key joins the template id and the area code as a string; for example,
                // template 12 with code "01" gives "1201". onActivityResult forms the same kind of
                // key for template 0.
                String id = templateId + model.getCode();
                addImageView(model, id);
                break;
            case 5:
                addLineViews(model);
                break;

            default:
                break;
        }
    }

    /**
     * Each line becomes a plain colored View, moved 2 px left and grown 2 px in each direction.
     * For example, left 10, top 20, width 100 and height 1 give x 8, y 20, width 102 and height 3.
     */
    private void addLineViews(TemplateAreaObj model) {
        for (TemplateLine line : model.getLines()) {
            ImageLayout.LayoutParams lp = new ImageLayout.LayoutParams();
            lp.x = line.getLeft() - 2;
            lp.y = line.getTop();
            lp.width = line.getWidth() + 2;
            lp.height = line.getHeight() + 2;

            View view = new View(this);
            view.setBackgroundColor(Color.parseColor("#" + line.getBgColor()));
            imageLayout.addView(view, lp);
        }
    }

    /**
     * Both crop views are single instances reused across templates; slot 1 is the main one and
     * any other value the second. The tags carry the picture source and slot number for the layout
     * listener.
     */
    private CropView addCropView(TemplateAreaObj model, int templateId, int slot) {
        ImageLayout.LayoutParams lp = CommonUtils.getLayoutParams(model);
        CropView cropView;
        if (slot == 1) {
            cropView = getMainCropView();
        } else {
            cropView = getSecondCropView();
        }
        // The view may come from a template where it was drawn as a circle, so the circle is
        // cleared and addAreaView sets it again when needed.
        cropView.setCircle(false);
        imageLayout.addView(cropView, lp);
        cropView.setTag(model.getBgImage());
        cropView.setTag(R.string.tag_index, slot);
        // The picture is not loaded here; layoutListener loads it on the view's next layout pass.
        cropView.addOnLayoutChangeListener(layoutListener);
        return cropView;
    }

    /**
     * Alignment codes read from the template's text areas and replaced by the user's choice on OK;
     * saveTemplate writes them back into the areas.
     */
    int titleAlign, authorAlign;

    /**
     * Opens the edit panel for the tapped cover text. uploadAndSave also registers this listener
     * as the snackbar action; views with other ids only reset textAlignChoice.
     */
    @Override
    public void onClick(View v) {
        // An alignment picked in an earlier panel session is forgotten, so OK applies only one
        // picked in this session.
        textAlignChoice = -1;
        switch (v.getId()) {
            case R.id.tv_bookAuthor: {
                editTarget = R.id.tv_bookAuthor;
                editAuthorName.setVisibility(View.VISIBLE);
                editContentText.setVisibility(View.GONE);
                // For template 2001 the author field edits the custom text shown on the cover and
                // takes digits only; applyAuthorText keeps its first 4 characters.
                if (2001 == currentTemplateId) {
                    editAuthorName.setInputType(InputType.TYPE_CLASS_NUMBER);
                    editAuthorName.setText(authorView.getText());
                } else {
                    editAuthorName.setInputType(InputType.TYPE_CLASS_TEXT);
                    editAuthorName.setText(authorName);
                }
                // The panel starts with the cover text's current alignment.
                editAuthorName.setGravity(authorView.getGravity());
                editLayout.setVisibility(View.VISIBLE);
                imageLayout.setTouchEnabled(false);
                KeyboardUtils.showSoftInput(editAuthorName);
                break;
            }
            case R.id.tv_bookName: {
                editTarget = R.id.tv_bookName;
                editContentText.setVisibility(View.VISIBLE);
                editAuthorName.setVisibility(View.GONE);
                editContentText.setText(bookTitle);
                editContentText.setGravity(titleView.getGravity());
                editLayout.setVisibility(View.VISIBLE);
                imageLayout.setTouchEnabled(false);
                KeyboardUtils.showSoftInput(editContentText);
                break;
            }

            default: {
                break;
            }
        }
    }

    /**
     * The view is placed at once and filled later: loadImage resolves the source, and Glide draws
     * the result. A load error leaves the view empty.
     */
    private void addImageView(TemplateAreaObj model, String id) {
        ImageLayout.LayoutParams lp = CommonUtils.getLayoutParams(model);
        final ImageView imageView = getImageView(id);
        imageLayout.addView(imageView, lp);
        Observable<?> observable = CommonUtils.loadImage(model.getBgImage());
        addSubscription(
                observable.subscribe(new Action1<Object>() {
                                 @Override
                                 public void call(Object src) {
                                     Glide.with(EditBookTemplateActivity.this)
                                             .load(src)
                                             .into(imageView);
                                 }
                             }
                        , EditBookTemplateActivity::ignoreError));
    }

    /**
     * Text type 0 is the title and any other type the author, each reusing its single TextView.
     * The font size divides template units by density × pixelScale + 1; for example, font 40,
     * density 2 and pixelScale 1.5 give 40.5 / 4 ≈ 10.1 sp.
     */
    private void addTextView(TemplateAreaObj model) {
        int textType = model.getTextType();
        int align = model.getTextAlign();

        TextView textView;
        if (textType == 0) {
            textView = getTitleView();
            titleAlign = align;
            CommonUtils.setTextWithHint(textView, bookTitle, "请输入书名");
        } else {
            textView = getAuthorView();
            authorAlign = align;
            if (2001 == currentTemplateId) {
                customText = model.getText();
                textView.setText(customText);
            } else {
                CommonUtils.setTextWithHint(textView, authorName, "请输入作者");
            }
        }
        float textFontPx = model.getTextFont() + 0.5f;
        float textFontDp = textFontPx / (getResources().getDisplayMetrics().density * pixelScale + 1f);
        textView.setTextSize(textFontDp);
        ImageLayout.LayoutParams lp = CommonUtils.getLayoutParams(model);
        textView.setBackgroundResource(R.drawable.book_cover_edit_text_back);
        textView.setTextColor(Color.parseColor("#" + model.getTextColor()));
        textView.setGravity(CommonUtils.toGravity(align));
        imageLayout.addView(textView, lp);
    }

    /**
     * Author-area text for template 2001, kept apart from authorName and saved in its place.
     */
    private String customText;

    /**
     * -1 means no alignment has been picked since the panel opened; otherwise it holds a
     * Layout.Alignment ordinal.
     */
    int textAlignChoice = -1;

    /**
     * Handles the edit panel's buttons. Cancel and OK both close the panel, hide the keyboard and
     * re-enable canvas touches. The alignment buttons only change the edit fields' gravity until
     * OK copies it.
     */
    public void clickBtn(View v) {
        switch (v.getId()) {
            case R.id.btnCancel: {
                editLayout.setVisibility(View.GONE);
                KeyboardUtils.hideSoftInput(this);
                imageLayout.setTouchEnabled(true);
                break;

            }

            case R.id.btnOk:

                editLayout.setVisibility(View.GONE);
                KeyboardUtils.hideSoftInput(this);
                imageLayout.setTouchEnabled(true);
                // For template 0 both fields are edited at once, and only the stored values and
                // alignments change here.
                if (0 == currentTemplateId) {
                    bookTitle = editContentText.getText().toString();
                    authorName = editAuthorName.getText().toString();
                    if (textAlignChoice != -1) authorAlign = textAlignChoice;
                    if (textAlignChoice != -1) titleAlign = textAlignChoice;
                } else if (editTarget == R.id.tv_bookName) {
                    applyTitleText();
                } else {
                    applyAuthorText();
                }
                break;

            case R.id.text_left:
                // The choice is kept as a Layout.Alignment ordinal and turned into gravity by
                // CommonUtils.toGravity, the same conversion addTextView applies to template
                // codes.
                textAlignChoice = Layout.Alignment.ALIGN_NORMAL.ordinal();
                applyTextAlign(textAlignChoice);
                break;
            case R.id.text_center:
                textAlignChoice = Layout.Alignment.ALIGN_CENTER.ordinal();
                applyTextAlign(textAlignChoice);
                break;
            case R.id.text_right:
                textAlignChoice = Layout.Alignment.ALIGN_OPPOSITE.ordinal();
                applyTextAlign(textAlignChoice);
                break;

            default:
                break;
        }
    }

    /**
     * For template 2001 the text is cut to 4 characters, so "abcdef" becomes "abcd". Otherwise
     * authorName is updated. Either way the cover text takes the edit field's gravity.
     */
    private void applyAuthorText() {
        if (2001 == currentTemplateId) {
            customText = editAuthorName.getText().toString();
            if (customText.length() > 4) customText = customText.substring(0, 4);
            authorView.setText(customText);
        } else {
            authorName = editAuthorName.getText().toString();
            CommonUtils.setTextWithHint(authorView, authorName, "请输入作者");
            authorView.setText(authorName);
        }
        authorView.setGravity(editAuthorName.getGravity());
        if (textAlignChoice != -1) authorAlign = textAlignChoice;
    }

    /**
     * Stores the title and copies the text and gravity from the edit field onto the cover title
     * view.
     */
    private void applyTitleText() {
        bookTitle = editContentText.getText().toString();
        CommonUtils.setTextWithHint(titleView, bookTitle, "请输入书名");
        titleView.setText(bookTitle);
        titleView.setGravity(editContentText.getGravity());
        if (textAlignChoice != -1) titleAlign = textAlignChoice;
    }

    /**
     * Template 0 edits both fields together, so both take the gravity. Otherwise only the field
     * that onClick opened changes.
     */
    private void applyTextAlign(int textAlignInt) {
        int textAlign = CommonUtils.toGravity(textAlignInt);
        if (0 == currentTemplateId) {
            editContentText.setGravity(textAlign);
            editAuthorName.setGravity(textAlign);
        } else if (editTarget == R.id.tv_bookName) {
            editContentText.setGravity(textAlign);
        } else {
            editAuthorName.setGravity(textAlign);
        }
    }

    /**
     * Stream filter used in uploadAndSave.
     */
    static Boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }

    /**
     * Request code 1 is the one CropTouchListener passes to pickImage, and only the first picked
     * photo is used. For template 0 the fixed picture stored under the key "001" (template 0 plus
     * code "01") is hidden.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1) {
            Bundle b = data.getExtras();
            ArrayList<PhotoModel> photos = b.getParcelableArrayList("sel_img");
            if (photos != null && photos.size() > 0) {
                String path = photos.get(0).getLocalPath();
                if (0 == currentTemplateId) {
                    ImageView imageView = getImageView(currentTemplateId + "01");
                    imageView.setVisibility(View.GONE);
                }
                // Kept so layoutListener loads it again when the main crop view is next added for
                // a template.
                pickedFile = new File(path);
                selectedCropView.extensions().loadFile(pickedFile);
                selectedCropView.setPicPath(path);
            }
        }
    }

    /**
     * New users get a confirmation dialog. Otherwise an open edit panel is closed first: touches
     * are blocked and the keyboard hidden at once, and message 1 re-enables touches and hides the
     * panel 500 ms later. Back finishes the activity only when the panel is closed.
     */
    @Override
    public void onBackPressed() {
        if (UserPrefs.getNewUser() == 1) {
            showExitDialog();
        } else {
            if (editLayout.getVisibility() == View.VISIBLE) {
                imageLayout.setTouchEnabled(false);
                KeyboardUtils.hideSoftInput(this);
                handler.sendEmptyMessageDelayed(1, 500);
            } else {
                finish();
            }
        }
    }

    /**
     * Stream filter used in uploadAndSave; an empty path never reaches it, because isNotEmpty
     * filters first.
     */
    static Boolean fileExists(String path) {
        return new File(path).exists();
    }

    /**
     * Confirming dismisses the dialog and finishes the activity; the other button only dismisses
     * it.
     */
    private void showExitDialog() {
        final TFDialog dg = TFDialog.newInstance();
        dg.setMessage("返回后新手任务中断，无法获得50元印刷券，是否确认？")
                .setPositiveButton("确认退出", v -> exitAfterConfirm(dg, v))
                .setNegativeButton("继续任务", v -> dg.dismiss());
        dg.show(getSupportFragmentManager(), "dialog");
    }

    final void exitAfterConfirm(TFDialog dg, View v) {
        dg.dismiss();
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_confirm, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Confirm sets the new-user task value to 2 for new users before exporting; home behaves like
     * back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed = false;
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            consumed = true;
        } else if (item.getItemId() == R.id.action_confirm) {
            if (UserPrefs.getNewUser() == 1) UserPrefs.setNewUserTask(2);
            exportCrops();
            consumed = true;
        } else {
            consumed = super.onOptionsItemSelected(item);
        }
        return consumed;
    }


    /**
     * Crops the main view, and the second one if it was ever created, to full-quality JPEG files.
     * Each result is then mapped to that crop view's picture path, the picked or loaded source and
     * not the cropped file. concatWith emits the main path before the second, the order
     * saveTemplate relies on. Nothing happens when the main crop view was never created or a file
     * can't be made.
     */
    private void exportCrops() {
        File img1 = FileUtils.createPhotoFile("tf_book_cover_cropped.jpg");
        if (img1 != null && mainCropView != null) {
            Observable ob1 = Observable.from(mainCropView.extensions().crop().quality(100).format(Bitmap.CompressFormat.JPEG).into(img1))
                    .map(this::getMainPicPath);
            if (secondCropView != null) {
                File img2 = FileUtils.createPhotoFile("tf_book_cover_cropped2.jpg");
                if (img2 != null) {
                    Observable ob2 = Observable.from(secondCropView.extensions().crop().quality(100).format(Bitmap.CompressFormat.JPEG).into(img2))
                            .map(this::getSecondPicPath);
                    uploadAndSave(
                            ob1.concatWith(ob2));
                }
            } else {
                uploadAndSave(ob1);
            }
        }
    }

    /**
     * The cropped file's path is ignored; the view's picture path is what gets uploaded.
     */
    final String getMainPicPath(String filepath) {
        return mainCropView.getPicPath();
    }

    final String getSecondPicPath(String filepath) {
        return secondCropView.getPicPath();
    }

    /**
     * The title must be non-empty and the author non-empty and at most 12 characters. The first
     * failed check shows a snackbar and nothing is uploaded. Empty paths and missing files are
     * not uploaded and keep their place in fingerprints as null; each other object key is added
     * in emission order before its upload. The template is saved once, after the last upload.
     */
    private void uploadAndSave(Observable<String> ob) {
        KeyboardUtils.hideSoftInput(this);
        // Title and author are read once here, so the checks below use these values.
        final String title = bookTitle;
        final String author = authorName;
        if (TextUtils.isEmpty(title)) {
            Snackbar.make(editContentText, "请输入书名", Snackbar.LENGTH_SHORT)
                    .setAction("知道了", this)
                    .show();
        } else if (TextUtils.isEmpty(author)) {
            Snackbar.make(editContentText, "请输入作者", Snackbar.LENGTH_SHORT)
                    .setAction("知道了", this)
                    .show();
        } else if (author.length() > 12) {
            Snackbar.make(editContentText, "作者名长度不能超过12", Snackbar.LENGTH_SHORT)
                    .setAction("知道了", this)
                    .show();
        } else {

            if (loadingDialog != null) {
                loadingDialog.show(getSupportFragmentManager(), "");
            }

            final ArrayList<String> fingerprints = new ArrayList<>();

            // Reset so a failure in an earlier attempt does not block this one.
            uploadStatus = 200;
            addSubscription(
                    ob.map(new Func1<String, String>() {
                                @Override
                                public String call(String s) {
                                    // no picture to upload: its crop view keeps its place
                                    if (TextUtils.isEmpty(s) || !fileExists(s)) {
                                        fingerprints.add(null);
                                    }
                                    return s;
                                }
                            }
                    ).filter(EditBookTemplateActivity::isNotEmpty)
                            .filter(EditBookTemplateActivity::fileExists)
                            .map(new Func1<String, TFUploadFile>() {
                                @Override
                                public TFUploadFile call(String filePath) {
                                    // The key is recorded as its file passes, so fingerprints keep
                                    // emission order. For example, a missing main picture and an
                                    // uploaded second one give [null, key].
                                    TFUploadFile file = new TFUploadFile(filePath, "times");
                                    String key = file.getObjectKey();
                                    fingerprints.add(key);
                                    return file;
                                }
                            })
                            .flatMap(new Func1<TFUploadFile, Observable<Integer>>() {
                                @Override
                                public Observable<Integer> call(TFUploadFile file) {
                                    // A failed upload sets uploadStatus to 100, closes the dialog
                                    // and shows a toast, but the stream goes on. The value is not
                                    // reset within the stream, so every later emission, including
                                    // the last, carries 100.
                                    try {
                                        OssUploader.getInstance(getApplicationContext()).upload(file.getObjectKey(), file.getFilePath());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        uploadStatus = 100;
                                        if (loadingDialog != null) {
                                            loadingDialog.dismiss();
                                        }
                                        showToastRes(R.string.state_error_timeout);
                                    }
                                    return Observable.just(uploadStatus);
                                }
                            })
                            .compose(RxSchedulers.applySchedulers())
                            .lastOrDefault(uploadStatus)
                            .subscribe(code -> onUploadFinished(fingerprints, code), EditBookTemplateActivity::discardError)
            );
        }
    }

    /**
     * 200 while uploads succeed; 100 after any upload fails.
     */
    int uploadStatus = 200;

    /**
     * Saves only when every upload succeeded or nothing needed uploading.
     */
    void onUploadFinished(ArrayList fingerprints, Integer code) {
        if (code.intValue() == 200) saveTemplate(fingerprints);
    }

    /**
     * size counts real keys; for example, [null, key] gives 2 - 1 = 1. With nothing uploaded and
     * the book's own template showing, the saved template goes back unchanged apart from texts and
     * color. Otherwise the catalog entry is edited in place and sent.
     */
    private void saveTemplate(ArrayList<String> fingerprints) {
        int size = fingerprints.size() - Collections.frequency(fingerprints, null);

        String title = bookTitle;
        String author = authorName;
        TemplateObj model = size == 0 && selectedTemplateId == currentTemplateId && template != null ? template : templatesById.get(currentTemplateId);

        // The color the user last chose, or the template's own color, is written into the
        // template.
        model.setBgColor(bgColor);

        int count = 0;
        for (TemplateAreaObj area : model.getTemplateList()) {

            if (area.getType() == 1) {
                int subType = area.getTextType();

                // Text type 1 is the author and type 0 the title, matching addTextView.
                if (subType == 1) {
                    if (2001 == currentTemplateId)
                        area.setText(customText);
                    else
                        area.setText(author);
                    area.setTextAlign(authorAlign);
                }
                if (subType == 0) {
                    area.setText(title);
                    area.setTextAlign(titleAlign);
                }
            }
            if (area.getType() == 3) {
                // Picture areas are changed only when something was uploaded. The first type-3
                // area takes fingerprint 0 with the main crop frame, and later ones take
                // fingerprint 1 with the second crop frame. This matches the emission order built
                // in exportCrops; a null fingerprint leaves its area as it is.
                if (size != 0) {
                    if (count == 0) {
                        count = 1;
                        // count is set before the null check, so even with no main picture, later
                        // croppable areas use fingerprint 1.
                        if (fingerprints.get(0) == null) continue;
                        area.setBgImage(IMAGE_BASE + fingerprints.get(0));
                        TemplateImageAttr att = area.getImageAttr();
                        att.setYurl(IMAGE_BASE + fingerprints.get(0));
                        int[] frame = computeCropRect(mainCropView);
                        att.setX(frame[0]);
                        att.setY(frame[1]);
                        att.setW(frame[2]);
                        att.setH(frame[3]);
                    } else if (fingerprints.size() > 1 && fingerprints.get(1) != null) {
                        area.setBgImage(IMAGE_BASE + fingerprints.get(1));
                        TemplateImageAttr att = area.getImageAttr();
                        att.setYurl(IMAGE_BASE + fingerprints.get(1));
                        int[] frame = computeCropRect(secondCropView);
                        att.setX(frame[0]);
                        att.setY(frame[1]);
                        att.setW(frame[2]);
                        att.setH(frame[3]);
                    }
                }
            }
        }
        // Text values and the template JSON are URL-encoded with Uri.encode, and numbers are sent
        // as strings.
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(bookType));
        params.put("template", Uri.encode(new Gson().toJson(model)));
        params.put("title", Uri.encode(title));
        params.put("authorName", Uri.encode(author));
        params.put("right", String.valueOf(right));
        // Sent empty; picture keys travel inside the template JSON through the areas' images.
        params.put("fingerprint", "");

        // The create path sends the label and directory "1". The edit path identifies the book and
        // resends its summary and directory.
        if (fromSource == 100) {
            params.put("tag", labelId);
            params.put("directory", "1");
        } else if (fromSource == 200) {
            params.put("bookId", bookObj.getBookId());
            params.put("childId", bookObj.getChildId());
            params.put("summary", Uri.encode(bookObj.getSummary()));
            params.put("directory", String.valueOf(bookObj.getDirectory()));
        }

        addSubscription(
                apiService.openBook(params)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(this::onBookCreated, this::onRequestError)

        );
    }

    /**
     * The edit path posts a refresh for the book with code 2, closes and shows a toast. The create
     * path posts a refresh with code 1. A response that is not a success only closes the dialog.
     */
    void onBookCreated(BookCreateResponse response) {
        loadingDialog.dismiss();
        if (response != null && response.success()) {
            if (fromSource == 100) {
                EventBus.getDefault().post(new RefreshEvent("", 1));
                onImagePathSet(response.getBookId());
            } else if (fromSource == 200) {
                EventBus.getDefault().post(new RefreshEvent(bookObj.getBookId(), 2));
                finish();
                showToast("封面修改成功");
            }
        }
    }

    /**
     * Handles a failed openBook request; the user stays on the editor with their edits.
     */
    void onRequestError(Throwable error) {
        loadingDialog.dismiss();
        Toast.makeText(this, R.string.state_error_timeout, Toast.LENGTH_SHORT).show();
    }

    // maps the visible crop frame back to pixels of the source picture: x, y, width, height
    private static int[] computeCropRect(CropView cropView) {
        int[] values = new int[4];

        int width = CommonUtils.getImageWidth(cropView.getPicPath());
        int height = CommonUtils.getImageHeight(cropView.getPicPath());
        float viewWidth = cropView.getDstWidth();
        float viewHeight = cropView.getDstHeight();
        // p maps picture pixels to view pixels, and the branch picks the larger ratio, so the
        // picture covers the view. For example, a 2000×1000 picture in a 400×400 view gives 0.2
        // and 0.4, and 2000·400 > 1000·400 selects 0.4. At scale 1 the frame is then 400 / 0.4 =
        // 1000 picture pixels wide, and the offsets are divided by 0.4 too.
        float p = viewWidth / width;
        if (width * viewHeight > height * viewWidth) {
            p = viewHeight / height;
        }
        if (width == viewWidth && height == viewHeight) {
            p = 1F;
        }
        float scale = cropView.getScale();
        values[0] = (int) (cropView.getCropBitmapX() / p);
        values[1] = (int) (cropView.getCropBitmapY() / p);
        // A zoom above 1 shrinks the frame; at scale 2 the 400-pixel view in the example spans 500
        // picture pixels. A scale at or below 1 keeps the full frame.
        if (scale > 1.0F) {
            values[2] = (int) (viewWidth / p / scale);
            values[3] = (int) (viewHeight / p / scale);
        } else {
            values[2] = (int) (viewWidth / p);
            values[3] = (int) (viewHeight / p);
        }
        return values;
    }

    private void onImagePathSet(String name) {

    }

    /**
     * A single overlay, created on first use and shared by showBackgroundColor and the reveal
     * animation.
     */
    private View getOverlayView() {
        if (overlayView == null) {
            overlayView = new View(this);
        }
        return overlayView;
    }

    /**
     * Each call clears the picture and its path, so a reused view stays empty until layoutListener
     * or a pick sets them. exportCrops uploads whatever path is set by then.
     */
    private CropView getMainCropView() {
        if (mainCropView == null) {
            mainCropView = new CropView(this);
            mainCropView.setOnTouchListener(new CropTouchListener());
        }
        mainCropView.setImageResource(0);
        mainCropView.setPicPath(null);
        return mainCropView;
    }

    private CropView getSecondCropView() {
        if (secondCropView == null) {
            secondCropView = new CropView(this);
            secondCropView.setOnTouchListener(new CropTouchListener());
        }
        secondCropView.setImageResource(0);
        secondCropView.setPicPath(null);
        return secondCropView;
    }

    /**
     * Always returns a visible view, which undoes the hiding that onActivityResult applies for
     * template 0.
     */
    private ImageView getImageView(String id) {
        ImageView v = imageViewCache.get(id);
        if (v == null) {
            v = new ImageView(this);
            imageViewCache.put(id, v);
        }
        v.setVisibility(View.VISIBLE);
        return v;
    }

    /**
     * Created once with the title id, so onClick can tell it apart from the author view.
     */
    public TextView getTitleView() {
        if (titleView == null) {
            titleView = new TextView(this);
            titleView.setId(R.id.tv_bookName);
            titleView.setOnClickListener(this);
        }
        return titleView;
    }

    /**
     * Created once with the author id; addTextView reuses it for every template's author area.
     */
    public TextView getAuthorView() {
        if (authorView == null) {
            authorView = new TextView(this);
            authorView.setId(R.id.tv_bookAuthor);
            authorView.setOnClickListener(this);
        }
        return authorView;
    }

    /**
     * For new users, posts message 2 after 500 ms; ActivityHandler turns it into onTick.
     */
    private void scheduleDelayedCheck() {
        if (UserPrefs.getNewUser() == 1) {
            handler.sendEmptyMessageDelayed(2, 500);
        }
    }

    private void onTick() {

    }

    /**
     * Drops the template lookup and the cached picture views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        templatesById.clear();
        imageViewCache.clear();
        System.gc();
    }

    /**
     * Tells taps from drags: the down event passes through, and an up within 5 px of the down
     * point on both axes counts as a tap. For example, down at (100,100) and up at (103,98) is a
     * tap, while up at (110,100) is not. Up is consumed either way.
     */
    class CropTouchListener implements View.OnTouchListener {
        float downX = 0f, downY = 0f;

        @Override
        public boolean onTouch(View view, MotionEvent ev) {
            boolean consumed = true;
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    // leave the gesture to the crop view so it can still be dragged
                    consumed = false;
                    break;
                case MotionEvent.ACTION_UP:
                    float x = ev.getX();
                    float y = ev.getY();

                    // a tap without movement picks a new picture for this crop view
                    if (Math.abs(downX - x) < 5 && Math.abs(downY - y) < 5) {
                        selectedCropView = (CropView) view;
                        // Request code 1 is the one onActivityResult checks.
                        selectedCropView.extensions().pickImage(EditBookTemplateActivity.this, 1);
                    }
                    break;
                default:
                    consumed = false;
                    break;
            }
            return consumed;
        }
    }

    /**
     * Holds the activity weakly so queued delayed messages don't keep a finished activity alive; a
     * message that arrives after the activity was collected is dropped.
     */
    static class ActivityHandler extends Handler {
        private WeakReference<EditBookTemplateActivity> activityRef;

        public ActivityHandler(EditBookTemplateActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            EditBookTemplateActivity activity = activityRef.get();
            if (activity != null) {
                // Message 1 comes from onBackPressed and closes the edit panel after the keyboard
                // has gone.
                if (msg.what == 1) {
                    activity.imageLayout.setTouchEnabled(true);
                    activity.editLayout.setVisibility(View.GONE);
                } else if (msg.what == 2) {
                    try {
                        activity.onTick();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Loads a crop view's picture on its first layout after addCropView. A picked file wins for
     * slot 1, an asset path is loaded directly, and any other source is resolved by loadImage into
     * a File whose path becomes the view's picture path.
     */
    class EditBookTemplateErrorHandler implements View.OnLayoutChangeListener {
        @Override
        public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            final CropView cropView = (CropView) view;
            String bg = (String) cropView.getTag();
            // Both tags come from addCropView: the plain tag is the area's picture source and the
            // indexed tag is the slot.
            int slot = (Integer) cropView.getTag(R.string.tag_index);
            if (pickedFile != null && slot == 1) {
                cropView.extensions().loadFile(pickedFile);
                cropView.setPicPath(pickedFile.getAbsolutePath());
            } else if (bg.contains("android_asset")) {
                cropView.extensions().loadPath(bg);
            } else {
                Observable<?> image = CommonUtils.loadImage(bg);
                image.subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object image) {
                                cropView.extensions().load(image);
                                File file = (File) image;
                                cropView.setPicPath(file.getAbsolutePath());
                            }
                        }
                        , this::ignoreLoadError);
            }
            // Removing itself makes this a one-time load for each addCropView; later layouts, such
            // as during cropping, don't reload the picture.
            cropView.removeOnLayoutChangeListener(layoutListener);
        }

        /**
         * Drops load errors, leaving the crop view without a picture and its path null.
         */
        void ignoreLoadError(Throwable error) {
        }
    }
}

/*
 * The toolbar frame that most screens extend: a page background, a title bar with back, a right
 * text action and a right icon, and a content container that subclasses fill from one of the
 * content hooks. Subclasses name their title and content hooks in several ways; every hook is
 * called once, in the order below, and the first non-blank title wins.
 */
package base;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.binding.DmgToolbarBinding;
import kotlin.jvm.functions.Function0;

public abstract class BaseActivity extends AppCompatActivity {
    public DmgToolbarBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DmgToolbarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.btnBack.setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        setupToolbar();
        initFromIntent(getIntent().getExtras());
        setupContent(savedInstanceState);
        onSetupContent(savedInstanceState);
        onCreateContent(savedInstanceState);
        initContent(savedInstanceState);
        initView(savedInstanceState);
        onInit(savedInstanceState);
    }

    /** Shows the page title (the first non-blank title hook) in the title bar. */
    public void setupToolbar() {
        String[] titles = {getPageTitle(), getTitleText(), pageTitle(), getChatTitle()};
        for (String title : titles) {
            if (title != null && !title.trim().isEmpty()) {
                binding.tvTitle.setText(title);
                return;
            }
        }
        binding.tvTitle.setText("");
    }

    public DmgToolbarBinding baseBinding() { return binding; }

    public DmgToolbarBinding getBaseBinding() { return binding; }

    public DmgToolbarBinding titleBinding() { return binding; }

    public FrameLayout contentContainer() { return binding.contentContainer; }

    public FrameLayout getContentContainer() { return binding.contentContainer; }

    public FrameLayout getContentRoot() { return binding.contentContainer; }

    /** Shows [text] as the toolbar's right action; a tap runs [action]. */
    public void setRightAction(String text, Function0<?> action) {
        binding.btnToolbarRight.setText(text);
        binding.btnToolbarRight.setVisibility(View.VISIBLE);
        binding.btnToolbarRight.setOnClickListener(v -> action.invoke());
    }

    public void addRightAction(String text, Function0<?> action) { setRightAction(text, action); }

    public void setSubmitText(String text, Function0<?> action) { setRightAction(text, action); }

    public void setMessagesTitle(String text, Function0<?> action) { setRightAction(text, action); }

    public String getPageTitle() { return ""; }

    public String getTitleText() { return ""; }

    public String pageTitle() { return ""; }

    public String getChatTitle() { return ""; }

    public void initFromIntent(Bundle extras) {}

    public void setupContent(Bundle savedInstanceState) {}

    public void onSetupContent(Bundle savedInstanceState) {}

    public void onCreateContent(Bundle savedInstanceState) {}

    public void initContent(Bundle savedInstanceState) {}

    public void initView(Bundle savedInstanceState) {}

    public void onInit(Bundle savedInstanceState) {}
}

/*
 * The one injection entry point for SolriBexHomeActivity.
 */
package pick6;

import com.belvavik.android.presentation.ui.sixcalculate.home.SolriBexHomeActivity;

/**
 * Member injection of {@link SolriBexHomeActivity}, called by its injecting base class; the app component
 * (com.belvavik.android.BelvavikAppComponent) implements it.
 */
public interface SolriBexHomeComponent {
    /**
     * Fills in the passed activity in place, without returning anything.
     */
    void inject(SolriBexHomeActivity solriBexHomeActivity);
}

package thwy.cust.android.view.customBanner;

/**
 * Makes a new page holder for the banner each time a page view is created.
 */
public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}

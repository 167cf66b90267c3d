package thwy.cust.android.view;

/**
 * A list dialog field kept by IndexFragment; nothing in the app builds or shows one.
 */
public class FilterableListDialog {
}

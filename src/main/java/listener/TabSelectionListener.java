package listener;

/** Told when a tab of a BaseTabLayout is chosen, with the chosen tab's tag. */
public interface TabSelectionListener {
    void onTabSelected(Object tag);
}

package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** Stand-in for MagicIndicator's IPagerIndicator (not served): marks the selected tab. */
public interface IPagerIndicator {
    /** The selected tab now spans left..right (pixels) in the tab row. */
    void onTabSelected(int left, int right);
}

// Stands in for MagicIndicator's IPagerTitleView: a tab title told how far it is selected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** @param leavePercent 0 while still selected, 1 once the next page has taken over */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** @param enterPercent 0 while not selected, 1 once this page has taken over */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}

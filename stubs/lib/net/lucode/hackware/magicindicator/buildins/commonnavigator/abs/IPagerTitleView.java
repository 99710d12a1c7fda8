// Replacement for MagicIndicator (net.lucode.hackware): a title of the navigator strip.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index);

    void onDeselected(int index);
}

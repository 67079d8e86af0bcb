// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which Maven Central doesn't
// serve: a title that reports where its content (e.g. its text) lies, for wrap-content indicators.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IMeasurablePagerTitleView extends IPagerTitleView {

    /** Bounds of the content, relative to the title view's own left/top. */
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}

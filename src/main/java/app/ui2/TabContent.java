/*
 * A composable lambda for one navigation tab whose action code selects what it draws: code 0 draws
 * the tab's icon, and any other code draws tab.label as text. The icon depends on the tab's
 * ordinal. Three of the four icons are vector paths built on first use and kept in static fields:
 * homeIcon and settingsIcon here, and cachedIconC on ShiftHelper. Later draws reuse the same
 * ImageVector. Both branches return Unit and skip all drawing under the same skip test.
 */
package app.ui2;

import app.mesai.util.MesaiUtils;
import app.shift.ShiftHelper;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.material3.Texts;
import androidx.compose.material3.IconComposables;
import androidx.compose.ui.graphics.vector.ImageVectorBuilder;
import androidx.compose.ui.graphics.vector.PathNode;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.SolidFill;
import app.graphics.ColorValues;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import java.util.ArrayList;
import kotlin.NoWhenBranchMatchedException;


public final class TabContent implements Function2 {
    /** Filled.Home and Filled.Settings, built on first use. */
    private static ImageVector homeIcon;
    private static ImageVector settingsIcon;

    public final int action;
    /**
     * The icon branch handles only ordinals 0 to 3 and throws for any other; the label branch
     * accepts any tab.
     */
    public final MainTab tab;

    public TabContent(MainTab tab, int action) {
        this.action = action;
        this.tab = tab;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        kotlin.Unit done = Unit.INSTANCE;
        switch (action) {
            case 0: {
                // Sekme ikonu
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
                // With the low two bits of p1 equal to 2 and getSkipping() true, only skipToGroupEnd() runs.
                if ((((Number) p1).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Ordinals map to icons in order: 0 a house, 1 a date range from MesaiUtils, 2
                    // a list, 3 a gear.
                    int ordinal = tab.ordinal();
                    ImageVector ikon;
                    if (ordinal == 0) {
                        // Home
                        ikon = homeIcon;
                        // Once built, the vector stays in homeIcon, so later draws skip the path
                        // construction.
                        if (ikon == null) {
                            // The four 24s give a 24-by-24 icon whose path coordinates lie within
                            // 0 to 24.
                            ImageVectorBuilder b = new ImageVectorBuilder("Filled.Home", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                            SolidFill s0 = new SolidFill(ColorValues.black);
                            PathBuilder dh = new PathBuilder();
                            // nodes is dh.nodes, the same list handed to ImageVectorBuilder.addPath below.
                            ArrayList nodes = (ArrayList) dh.getNodes();
                            // Traced: the path starts at (10,20) and goes up to (10,14), right to
                            // (14,14), down to (14,20), right to (19,20), up to (19,12), right to
                            // (22,12), to the roof peak (12,3), down to (2,12), right to (5,12),
                            // down to (5,20), then closes back to (10,20). The gap from x 10 to 14
                            // at the bottom forms the door.
                            dh.moveTo(10.0f, 20.0f);
                            dh.verticalLineToRelative(-6.0f);
                            dh.horizontalLineToRelative(4.0f);
                            dh.verticalLineToRelative(6.0f);
                            dh.horizontalLineToRelative(5.0f);
                            dh.verticalLineToRelative(-8.0f);
                            dh.horizontalLineToRelative(3.0f);
                            dh.lineTo(12.0f, 3.0f);
                            dh.lineTo(2.0f, 12.0f);
                            dh.horizontalLineToRelative(3.0f);
                            dh.verticalLineToRelative(8.0f);
                            dh.close();
                            // The node list is handed over only after the path is closed, so every
                            // segment above is part of the icon.
                            ImageVectorBuilder.addPath(b, nodes, s0);
                            ikon = b.build();
                            homeIcon = ikon;
                        }
                    } else if (ordinal == 1) {
                        // This icon is not cached here; any caching is up to MesaiUtils.
                        ikon = MesaiUtils.dateRangeIcon();
                    } else if (ordinal == 2) {
                        // This cache lives on ShiftHelper rather than in this class, so any other
                        // code that reads or sets ShiftHelper.cachedIconC shares this list icon.
                        ikon = ShiftHelper.cachedIconC;
                        if (ikon == null) {
                            ImageVectorBuilder b = new ImageVectorBuilder("Filled.List", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                            SolidFill s0 = new SolidFill(ColorValues.black);
                            PathBuilder dh = new PathBuilder();
                            // Each line draws one closed rectangle. The three at x 3 to 5 are
                            // 2-by-2 bullets on rows y 11–13, 15–17 and 7–9. The three at x 7 to
                            // 21 are 14-wide bars on the same rows.
                            dh.moveTo(3.0f, 13.0f); dh.horizontalLineToRelative(2.0f); dh.verticalLineToRelative(-2.0f); dh.lineTo(3.0f, 11.0f); dh.verticalLineToRelative(2.0f); dh.close();
                            dh.moveTo(3.0f, 17.0f); dh.horizontalLineToRelative(2.0f); dh.verticalLineToRelative(-2.0f); dh.lineTo(3.0f, 15.0f); dh.verticalLineToRelative(2.0f); dh.close();
                            dh.moveTo(3.0f, 9.0f); dh.horizontalLineToRelative(2.0f); dh.lineTo(5.0f, 7.0f); dh.lineTo(3.0f, 7.0f); dh.verticalLineToRelative(2.0f); dh.close();
                            dh.moveTo(7.0f, 13.0f); dh.horizontalLineToRelative(14.0f); dh.verticalLineToRelative(-2.0f); dh.lineTo(7.0f, 11.0f); dh.verticalLineToRelative(2.0f); dh.close();
                            dh.moveTo(7.0f, 17.0f); dh.horizontalLineToRelative(14.0f); dh.verticalLineToRelative(-2.0f); dh.lineTo(7.0f, 15.0f); dh.verticalLineToRelative(2.0f); dh.close();
                            dh.moveTo(7.0f, 7.0f); dh.verticalLineToRelative(2.0f); dh.horizontalLineToRelative(14.0f); dh.lineTo(21.0f, 7.0f); dh.lineTo(7.0f, 7.0f); dh.close();
                            ImageVectorBuilder.addPath(b, (ArrayList) dh.getNodes(), s0);
                            ikon = b.build();
                            ShiftHelper.cachedIconC = ikon;
                        }
                    } else if (ordinal == 3) {
                        ikon = settingsIcon;
                        if (ikon == null) {
                            ImageVectorBuilder b = new ImageVectorBuilder("Filled.Settings", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                            SolidFill s0 = new SolidFill(ColorValues.black);
                            PathBuilder dh = new PathBuilder();
                            ArrayList nodes = (ArrayList) dh.getNodes();
                            // The first subpath traces the toothed outer edge of the gear,
                            // starting and ending at (19.14, 12.94).
                            dh.moveTo(19.14f, 12.94f);
                            dh.curveToRelative(0.04f, -0.3f, 0.06f, -0.61f, 0.06f, -0.94f);
                            dh.curveToRelative(0.0f, -0.32f, -0.02f, -0.64f, -0.07f, -0.94f);
                            dh.lineToRelative(2.03f, -1.58f);
                            dh.curveToRelative(0.18f, -0.14f, 0.23f, -0.41f, 0.12f, -0.61f);
                            dh.lineToRelative(-1.92f, -3.32f);
                            dh.curveToRelative(-0.12f, -0.22f, -0.37f, -0.29f, -0.59f, -0.22f);
                            dh.lineToRelative(-2.39f, 0.96f);
                            dh.curveToRelative(-0.5f, -0.38f, -1.03f, -0.7f, -1.62f, -0.94f);
                            dh.lineTo(14.4f, 2.81f);
                            dh.curveToRelative(-0.04f, -0.24f, -0.24f, -0.41f, -0.48f, -0.41f);
                            dh.horizontalLineToRelative(-3.84f);
                            dh.curveToRelative(-0.24f, 0.0f, -0.43f, 0.17f, -0.47f, 0.41f);
                            dh.lineTo(9.25f, 5.35f);
                            // Entries added straight to nodes land in dh.nodes between the dh calls.
                            // Their place in this sequence must be kept, since moving one changes
                            // the resulting path.
                            nodes.add(new PathNode.CurveTo(8.66f, 5.59f, 8.12f, 5.92f, 7.63f, 6.29f));
                            dh.lineTo(5.24f, 5.33f);
                            dh.curveToRelative(-0.22f, -0.08f, -0.47f, 0.0f, -0.59f, 0.22f);
                            dh.lineTo(2.74f, 8.87f);
                            nodes.add(new PathNode.CurveTo(2.62f, 9.08f, 2.66f, 9.34f, 2.86f, 9.48f));
                            dh.lineToRelative(2.03f, 1.58f);
                            nodes.add(new PathNode.CurveTo(4.84f, 11.36f, 4.8f, 11.69f, 4.8f, 12.0f));
                            // A reflective curve mirrors the previous curve's second control
                            // point, so this node depends on the CurveTo just before it.
                            nodes.add(new PathNode.RelativeReflectiveCurveTo(0.02f, 0.64f, 0.07f, 0.94f));
                            dh.lineToRelative(-2.03f, 1.58f);
                            dh.curveToRelative(-0.18f, 0.14f, -0.23f, 0.41f, -0.12f, 0.61f);
                            dh.lineToRelative(1.92f, 3.32f);
                            dh.curveToRelative(0.12f, 0.22f, 0.37f, 0.29f, 0.59f, 0.22f);
                            dh.lineToRelative(2.39f, -0.96f);
                            dh.curveToRelative(0.5f, 0.38f, 1.03f, 0.7f, 1.62f, 0.94f);
                            dh.lineToRelative(0.36f, 2.54f);
                            dh.curveToRelative(0.05f, 0.24f, 0.24f, 0.41f, 0.48f, 0.41f);
                            dh.horizontalLineToRelative(3.84f);
                            dh.curveToRelative(0.24f, 0.0f, 0.44f, -0.17f, 0.47f, -0.41f);
                            dh.lineToRelative(0.36f, -2.54f);
                            dh.curveToRelative(0.59f, -0.24f, 1.13f, -0.56f, 1.62f, -0.94f);
                            dh.lineToRelative(2.39f, 0.96f);
                            dh.curveToRelative(0.22f, 0.08f, 0.47f, 0.0f, 0.59f, -0.22f);
                            dh.lineToRelative(1.92f, -3.32f);
                            dh.curveToRelative(0.12f, -0.22f, 0.07f, -0.47f, -0.12f, -0.61f);
                            dh.lineTo(19.14f, 12.94f);
                            dh.close();
                            // The second subpath is a circle of radius 3.6 about (12, 12): from
                            // (12, 15.6) it curves to (8.4, 12), then (12, 8.4), then (15.6, 12),
                            // and back to (12, 15.6).
                            dh.moveTo(12.0f, 15.6f);
                            dh.curveToRelative(-1.98f, 0.0f, -3.6f, -1.62f, -3.6f, -3.6f);
                            nodes.add(new PathNode.RelativeReflectiveCurveTo(1.62f, -3.6f, 3.6f, -3.6f));
                            nodes.add(new PathNode.RelativeReflectiveCurveTo(3.6f, 1.62f, 3.6f, 3.6f));
                            nodes.add(new PathNode.ReflectiveCurveTo(13.98f, 15.6f, 12.0f, 15.6f));
                            dh.close();
                            // Both subpaths go into one path with one fill, so whether the inner
                            // circle shows as a hole depends on the path's fill rule.
                            ImageVectorBuilder.addPath(b, nodes, s0);
                            ikon = b.build();
                            settingsIcon = ikon;
                        }
                    } else {
                        // Reached for any ordinal above 3, so a tab with such an ordinal throws
                        // instead of drawing an icon.
                        throw new NoWhenBranchMatchedException();
                    }
                    // Each branch above either assigns ikon or throws, so ikon is always set
                    // before this call.
                    IconComposables.icon(ikon, tab.label, null, 0L, composer, 0, 12);
                }
                return done;
            }
            default: {
                // Sekme etiketi
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
                // This is the same skip test as in the icon branch; nothing is drawn when it
                // passes.
                if ((((Number) p1).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Texts.text(tab.label, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                return done;
            }
        }
    }
}

package app.ui2;

import app.mesai.util.MesaiUtils;
import app.shift2.ShiftHelper;
import d1.s0_2;
import f4.h_2;
import h0.p7;
import h0.q4_2;
import j1.e_2;
import androidx.compose.ui.graphics.vector.ImageVector;
import j1.h0_2;
import j1.k_2;
import j1.x_2;
import j1.p_2;

import java.util.ArrayList;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.NoWhenBranchMatchedException;

/**
 * Action 0 draws the tab icon; any other value draws the tab label text.
 */
public final class TabContent implements Function2 {
    public final int action;
    public final MainTab tab;

    public TabContent(MainTab tab, int action) {
        this.action = action;
        this.tab = tab;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int action = this.action;
        kotlin.Unit done = Unit.INSTANCE;
        MainTab tab = this.tab;
        switch (action) {
            case 0: {
                // Sekme ikonu
                androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) p0;
                // With the low two bits of p1 equal to 2 and D() true, only R() runs.
                if ((((Number) p1).intValue() & 3) == 2 && c.getSkipping()) {
                    c.skipToGroupEnd();
                } else {
                    // Icons are chosen by MainTab ordinal, so reordering MainTab constants swaps
                    // icons. Ordinals above 3 reach the throw below.
                    int ordinal = tab.ordinal();
                    ImageVector ikon;
                    if (ordinal == 0) {
                        // Home
                        ikon = p4.a_2.d;
                        // The icon is built on first use and kept in a static field. Later calls
                        // return the cached icon without rebuilding the path.
                        if (ikon == null) {
                            e_2 b = new e_2("Filled.Home", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                            int fillType = h0_2.a;
                            s0_2 s0 = new s0_2(d1.v_2.b);
                            h_2 dh = new h_2(7);
                            // nodes is dh.f, the same list handed to e_2.a below.
                            ArrayList nodes = (ArrayList) dh.f;
                            dh.w(10.0f, 20.0f);
                            dh.E(-6.0f);
                            dh.s(4.0f);
                            dh.E(6.0f);
                            dh.s(5.0f);
                            dh.E(-8.0f);
                            dh.s(3.0f);
                            dh.u(12.0f, 3.0f);
                            dh.u(2.0f, 12.0f);
                            dh.s(3.0f);
                            dh.E(8.0f);
                            dh.m();
                            e_2.a(b, (ArrayList) nodes, s0);
                            ikon = b.b();
                            p4.a_2.d = ikon;
                        }
                    } else if (ordinal == 1) {
                        // This icon comes from MesaiUtils and is not cached here.
                        ikon = MesaiUtils.dateRangeIcon();
                    } else if (ordinal == 2) {
                        // Same build-once caching, here stored in ShiftHelper.cachedIconC.
                        ikon = ShiftHelper.cachedIconC;
                        if (ikon == null) {
                            e_2 b = new e_2("Filled.List", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                            int fillType = h0_2.a;
                            s0_2 s0 = new s0_2(d1.v_2.b);
                            h_2 dh = new h_2(7);
                            dh.w(3.0f, 13.0f); dh.s(2.0f); dh.E(-2.0f); dh.u(3.0f, 11.0f); dh.E(2.0f); dh.m();
                            dh.w(3.0f, 17.0f); dh.s(2.0f); dh.E(-2.0f); dh.u(3.0f, 15.0f); dh.E(2.0f); dh.m();
                            dh.w(3.0f, 9.0f); dh.s(2.0f); dh.u(5.0f, 7.0f); dh.u(3.0f, 7.0f); dh.E(2.0f); dh.m();
                            dh.w(7.0f, 13.0f); dh.s(14.0f); dh.E(-2.0f); dh.u(7.0f, 11.0f); dh.E(2.0f); dh.m();
                            dh.w(7.0f, 17.0f); dh.s(14.0f); dh.E(-2.0f); dh.u(7.0f, 15.0f); dh.E(2.0f); dh.m();
                            dh.w(7.0f, 7.0f); dh.E(2.0f); dh.s(14.0f); dh.u(21.0f, 7.0f); dh.u(7.0f, 7.0f); dh.m();
                            e_2.a(b, (ArrayList) dh.f, s0);
                            ikon = b.b();
                            ShiftHelper.cachedIconC = ikon;
                        }
                    } else if (ordinal == 3) {
                        ikon = p4.a_2.e;
                        if (ikon == null) {
                            e_2 b = new e_2("Filled.Settings", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                            int fillType = h0_2.a;
                            s0_2 s0 = new s0_2(d1.v_2.b);
                            h_2 dh = new h_2(7);
                            ArrayList nodes = (ArrayList) dh.f;
                            dh.w(19.14f, 12.94f);
                            dh.n(0.04f, -0.3f, 0.06f, -0.61f, 0.06f, -0.94f);
                            dh.n(0.0f, -0.32f, -0.02f, -0.64f, -0.07f, -0.94f);
                            dh.v(2.03f, -1.58f);
                            dh.n(0.18f, -0.14f, 0.23f, -0.41f, 0.12f, -0.61f);
                            dh.v(-1.92f, -3.32f);
                            dh.n(-0.12f, -0.22f, -0.37f, -0.29f, -0.59f, -0.22f);
                            dh.v(-2.39f, 0.96f);
                            dh.n(-0.5f, -0.38f, -1.03f, -0.7f, -1.62f, -0.94f);
                            dh.u(14.4f, 2.81f);
                            dh.n(-0.04f, -0.24f, -0.24f, -0.41f, -0.48f, -0.41f);
                            dh.s(-3.84f);
                            dh.n(-0.24f, 0.0f, -0.43f, 0.17f, -0.47f, 0.41f);
                            dh.u(9.25f, 5.35f);
                            // Entries added straight to nodes land in dh.f between the dh calls.
                            // Their place in this sequence must be kept, since moving one changes
                            // the resulting path.
                            nodes.add(new k_2(8.66f, 5.59f, 8.12f, 5.92f, 7.63f, 6.29f));
                            dh.u(5.24f, 5.33f);
                            dh.n(-0.22f, -0.08f, -0.47f, 0.0f, -0.59f, 0.22f);
                            dh.u(2.74f, 8.87f);
                            nodes.add(new k_2(2.62f, 9.08f, 2.66f, 9.34f, 2.86f, 9.48f));
                            dh.v(2.03f, 1.58f);
                            nodes.add(new k_2(4.84f, 11.36f, 4.8f, 11.69f, 4.8f, 12.0f));
                            nodes.add(new x_2(0.02f, 0.64f, 0.07f, 0.94f));
                            dh.v(-2.03f, 1.58f);
                            dh.n(-0.18f, 0.14f, -0.23f, 0.41f, -0.12f, 0.61f);
                            dh.v(1.92f, 3.32f);
                            dh.n(0.12f, 0.22f, 0.37f, 0.29f, 0.59f, 0.22f);
                            dh.v(2.39f, -0.96f);
                            dh.n(0.5f, 0.38f, 1.03f, 0.7f, 1.62f, 0.94f);
                            dh.v(0.36f, 2.54f);
                            dh.n(0.05f, 0.24f, 0.24f, 0.41f, 0.48f, 0.41f);
                            dh.s(3.84f);
                            dh.n(0.24f, 0.0f, 0.44f, -0.17f, 0.47f, -0.41f);
                            dh.v(0.36f, -2.54f);
                            dh.n(0.59f, -0.24f, 1.13f, -0.56f, 1.62f, -0.94f);
                            dh.v(2.39f, 0.96f);
                            dh.n(0.22f, 0.08f, 0.47f, 0.0f, 0.59f, -0.22f);
                            dh.v(1.92f, -3.32f);
                            dh.n(0.12f, -0.22f, 0.07f, -0.47f, -0.12f, -0.61f);
                            dh.u(19.14f, 12.94f);
                            dh.m();
                            dh.w(12.0f, 15.6f);
                            dh.n(-1.98f, 0.0f, -3.6f, -1.62f, -3.6f, -3.6f);
                            nodes.add(new x_2(1.62f, -3.6f, 3.6f, -3.6f));
                            nodes.add(new x_2(3.6f, 1.62f, 3.6f, 3.6f));
                            nodes.add(new p_2(13.98f, 15.6f, 12.0f, 15.6f));
                            dh.m();
                            e_2.a(b, (ArrayList) nodes, s0);
                            ikon = b.b();
                            p4.a_2.e = ikon;
                        }
                    } else {
                        // Reached only if MainTab gains a constant with ordinal above 3. Any new
                        // tab needs its own branch here.
                        throw new NoWhenBranchMatchedException();
                    }
                    q4_2.b(ikon, tab.label, null, 0L, c, 0, 12);
                }
                return done;
            }
            default: {
                // Sekme etiketi
                androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) p0;
                if ((((Number) p1).intValue() & 3) == 2 && c.getSkipping()) {
                    c.skipToGroupEnd();
                } else {
                    // Only tab.label varies between tabs; every other argument is fixed.
                    p7.b(tab.label, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131070);
                }
                return done;
            }
        }
    }
}

/*
 * Assembles an object graph from the settings in builder.a. Each field holds a provider built from
 * earlier fields, and the accessor methods either call get() on one of these providers or read
 * settings straight from G. The constructor must build providers in dependency order. The one
 * cycle, between F and the providers l and m that take it, is broken with an e.b.a_2 placeholder
 * that is filled in once F's real provider exists. Fields are assigned in the constructor, and the
 * accessors only read them.
 */
package d.p.a.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.snapchat.kit.sdk.SnapKitAppLifecycleObserver;
import com.snapchat.kit.sdk.core.metrics.model.KitPluginType;
import com.snapchat.kit.sdk.core.metrics.model.OpMetric;
import com.snapchat.kit.sdk.core.metrics.model.ServerEvent;
import com.snapchat.kit.sdk.core.metrics.model.SkateEvent;
import com.snapchat.kit.sdk.core.metrics.model.SnapKitInitType;
import com.snapchat.kit.sdk.core.security.Fingerprint;
import com.snapchat.kit.sdk.core.security.Fingerprint_Factory;
import com.snapchat.kit.sdk.core.security.SecureSharedPreferences;

import d.j.d.j_2;
import d.p.a.a.i.c.e$e;
import d.p.a.a.i.c.e$f;
import d.p.a.a.i.e.i_2;

import j.d_2;
import j.f0;

import java.util.Objects;
import java.util.Random;
import java.util.concurrent.ScheduledExecutorService;

public final class h_2 implements c_2 {
    public f.a.a_2<Context> a;
    public f.a.a_2<j_2> b;
    public f.a.a_2<SharedPreferences> c;
    public f.a.a_2<SecureSharedPreferences> d_4;
    public f.a.a_2<k_2> e_4;
    public f.a.a_2<Handler> f;
    public f.a.a_2<d.p.a.a.i.b.a_2> g;
    public f.a.a_2<f0> h;
    public f.a.a_2<d_2> i;
    /**
     * Assigned twice: first an e.b.a_2 placeholder so that l and m can take it, then the real
     * provider built near the end of the constructor.
     */
    public f.a.a_2<l_2> F;
    public f.a.a_2<String> j;
    public f.a.a_2<Fingerprint> k;
    public f.a.a_2<d.p.a.a.i.e.c_2> l;
    public f.a.a_2<d.p.a.a.i.e.g_2> m;
    public f.a.a_2<i_2> n;
    public f.a.a_2<d.p.a.a.i.e.a_2> o;
    public f.a.a_2<d.p.a.a.i.e.b_2> p;
    public f.a.a_2<d.p.a.a.i.e.l_2> q_2;
    public f.a.a_2<d.p.a.a.i.c.i.i_2> r;
    public f.a.a_2<d.p.a.a.i.c.c_2> s;
    public f.a.a_2<d.p.a.a.i.c.g.a_2> t;
    public f.a.a_2<d.p.a.a.i.c.i.b_2> u;
    public f.a.a_2<ScheduledExecutorService> v;
    public f.a.a_2 w;
    public f.a.a_2<d.p.a.a.i.c.e_2<ServerEvent>> x;
    public f.a.a_2<d.p.a.a.i.c.i.d_2> y;
    public f.a.a_2<KitPluginType> z;
    public f.a.a_2<Boolean> A;
    public f.a.a_2<d.p.a.a.i.c.i.a_2> B;
    public f.a.a_2<d.p.a.a.i.c.i.f_2> C;
    public f.a.a_2<e$e> D;
    public f.a.a_2<d.p.a.a.i.c.b_2<OpMetric>> E;
    /**
     * Builder settings kept as they are; a(), b(), d(), e() and i() read its fields on every call
     * instead of caching them.
     */
    public m_2 G;
    public f.a.a_2<d.p.a.a.i.c.t> H;
    public f.a.a_2<d.p.a.a.i.a.a_2> I;
    public f.a.a_2<d.p.a.a.i.a.e_2> J;
    public f.a.a_2<Random> K;
    public f.a.a_2<d.p.a.a.i.c.v.f_2> L;
    public f.a.a_2<d.p.a.a.i.c.v.a_2> M;
    public f.a.a_2<d.p.a.a.i.c.v.b_2> N;
    public f.a.a_2<d.p.a.a.i.c.b_2<SkateEvent>> O;
    public f.a.a_2<SnapKitInitType> P;
    public f.a.a_2<d.p.a.a.i.c.v.e_2> Q;
    public f.a.a_2<SnapKitAppLifecycleObserver> R;

    /**
     * builder.a must be set before this runs, because it is handed to many providers and stored in
     * G, which the accessors dereference. The byte argument is ignored.
     */
    public h_2(a_2 builder, byte unused) {
        // Providers that are not yet wrapped in e.b.b_2 get wrapped so that they are created only once.
        f.a.a_2 provider = new p(builder.a);
        Object uninitialized = e.b.b_2.a;
        a = !(provider instanceof e.b.b_2) ? new e.b.b_2<>(provider) : provider;
        provider = new s(builder.a);
        b = !(provider instanceof e.b.b_2) ? new e.b.b_2<>(provider) : provider;
        provider = new a0(builder.a);
        c = !(provider instanceof e.b.b_2) ? new e.b.b_2<>(provider) : provider;
        provider = new z(builder.a, b, c);
        d_4 = !(provider instanceof e.b.b_2) ? new e.b.b_2<>(provider) : provider;
        provider = new r(builder.a, c, b);
        e_4 = !(provider instanceof e.b.b_2) ? new e.b.b_2<>(provider) : provider;
        // f stays unwrapped because the next line casts it to g_2; wrapping it would make that
        // cast throw ClassCastException.
        f = new g_2(builder.a);
        provider = new d.p.a.a.i.b.b_2((g_2) f);
        g = !(provider instanceof e.b.b_2) ? new e.b.b_2<>(provider) : provider;
        provider = new v(builder.a);
        h = !(provider instanceof e.b.b_2) ? new e.b.b_2<>(provider) : provider;
        provider = new n_2(builder.a);
        i = !(provider instanceof e.b.b_2) ? new e.b.b_2<>(provider) : provider;
        // l and m below need F, but F's own provider needs q_2 and y, which are built from o, and
        // o is built from l and m, so a placeholder has to stand in first.
        F = new e.b.a_2<>();
        j = new o(builder.a);
        e.b.c_2<Fingerprint> fingerprintFactory = Fingerprint_Factory.create(a);
        k = fingerprintFactory;
        l = new d.p.a.a.i.e.d_2(F, g, j, fingerprintFactory, b);
        m = new d.p.a.a.i.e.h_2(F, g, j, b);
        n = new d.p.a.a.i.e.j_2(j, fingerprintFactory);
        // These casts succeed only because l, m and n were assigned unwrapped; the same holds for
        // t, x, z, A and B further down.
        provider = new d.p.a.a.i.e.e_2(i, b, (d.p.a.a.i.e.d_2) l, (d.p.a.a.i.e.h_2) m, (d.p.a.a.i.e.j_2) n);
        o = !(provider instanceof e.b.b_2) ? new e.b.b_2<>(provider) : provider;
        provider = new q(builder.a, o);
        p = !(provider instanceof e.b.b_2) ? new e.b.b_2<>(provider) : provider;
        provider = new d.p.a.a.i.e.m_2(p, b);
        q_2 = !(provider instanceof e.b.b_2) ? new e.b.b_2<>(provider) : provider;
        r = new d.p.a.a.i.c.r(c);
        provider = new d.p.a.a.i.c.n_2(o);
        s = !(provider instanceof e.b.b_2) ? new e.b.b_2<>(provider) : provider;
        t = new d.p.a.a.i.c.g.b_2(b);
        provider = new d.p.a.a.i.c.i.c_2(c, r, s, (d.p.a.a.i.c.g.b_2) t);
        u = !(provider instanceof e.b.b_2) ? new e.b.b_2<>(provider) : provider;
        // v is shared by w, x, E and O, so all of them receive the same wrapped instance.
        provider = d.p.a.a.i.c.q.a;
        v = !(provider instanceof e.b.b_2) ? new e.b.b_2<>(provider) : provider;
        provider = new d.p.a.a.i.c.o(a, v);
        w = !(provider instanceof e.b.b_2) ? new e.b.b_2<>(provider) : provider;
        x = new d.p.a.a.i.c.k_2(u, v, w);
        provider = new d.p.a.a.i.c.i.e_2(r, (d.p.a.a.i.c.k_2) x);
        y = !(provider instanceof e.b.b_2) ? new e.b.b_2<>(provider) : provider;
        z = new t(builder.a);
        A = new y(builder.a);
        B = new d.p.a.a.i.c.i.h_2(j, (t) z, (y) A);
        C = new d.p.a.a.i.c.i.g_2((d.p.a.a.i.c.i.h_2) B);
        provider = new e$f(c, s, t);
        D = !(provider instanceof e.b.b_2) ? new e.b.b_2<>(provider) : provider;
        provider = new d.p.a.a.i.c.p(D, v, w);
        E = !(provider instanceof e.b.b_2) ? new e.b.b_2<>(provider) : provider;
        // The placeholder reference must be saved before F is overwritten two lines below; after
        // that, F no longer points at it and it could not be filled in.
        e.b.a_2 delegate = (e.b.a_2) F;
        provider = new u(builder.a, d_4, e_4, g, h, q_2, b, (f.a.a_2) y, C, E);
        F = !(provider instanceof e.b.b_2) ? new e.b.b_2<>(provider) : provider;
        // The placeholder handed out earlier now forwards to the real provider; it may be set only once.
        Objects.requireNonNull(delegate);
        if (delegate.a != null) {
            throw new IllegalStateException();
        }
        delegate.a = F;
        G = builder.a;
        provider = new d.p.a.a.i.c.u(c, s, t, j);
        H = !(provider instanceof e.b.b_2) ? new e.b.b_2<>(provider) : provider;
        provider = new d.p.a.a.i.c.l_2(o);
        I = !(provider instanceof e.b.b_2) ? new e.b.b_2<>(provider) : provider;
        provider = new d.p.a.a.i.a.f_2(I, c);
        J = !(provider instanceof e.b.b_2) ? new e.b.b_2<>(provider) : provider;
        K = new w(builder.a);
        L = new d.p.a.a.i.c.v.g_2(c, K);
        provider = new d.p.a.a.i.c.s(o);
        M = !(provider instanceof e.b.b_2) ? new e.b.b_2<>(provider) : provider;
        provider = new d.p.a.a.i.c.v.c_2(J, c, r, M, t);
        N = !(provider instanceof e.b.b_2) ? new e.b.b_2<>(provider) : provider;
        provider = new d.p.a.a.i.c.m_2(N, v, w);
        O = !(provider instanceof e.b.b_2) ? new e.b.b_2<>(provider) : provider;
        P = new f_2(builder.a);
        // Q takes F, so it is built only after the placeholder has been filled; R in turn is built
        // from Q.
        provider = new b0(builder.a, J, L, O, F, P);
        Q = !(provider instanceof e.b.b_2) ? new e.b.b_2<>(provider) : provider;
        provider = new c0(builder.a, Q);
        R = !(provider instanceof e.b.b_2) ? new e.b.b_2<>(provider) : provider;
    }

    /**
     * Builds a new instance on every call directly from G's settings rather than through provider
     * B. A null G.b or G.f raises NullPointerException with the given message.
     */
    @Override
    public final d.p.a.a.i.c.i.a_2 a() {
        String value = G.b;
        Objects.requireNonNull(value, "Cannot return null from a non-@Nullable @Provides method");
        KitPluginType kitPluginType = G.f;
        Objects.requireNonNull(kitPluginType, "Cannot return null from a non-@Nullable @Provides method");
        boolean flag = G.g;
        return new d.p.a.a.i.c.i.a_2(value, kitPluginType, flag);
    }

    @Override
    public final String b() {
        String value = G.b;
        Objects.requireNonNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    /**
     * Goes through the wrapped provider a, the same one passed to Fingerprint_Factory and to w.
     */
    @Override
    public final Context c() {
        return a.get();
    }

    @Override
    public final String d() {
        String value = G.c;
        Objects.requireNonNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    @Override
    public final KitPluginType e() {
        KitPluginType kitPluginType = G.f;
        Objects.requireNonNull(kitPluginType, "Cannot return null from a non-@Nullable @Provides method");
        return kitPluginType;
    }

    @Override
    public final d.p.a.a.i.c.b_2<OpMetric> f() {
        return E.get();
    }

    @Override
    public final SnapKitAppLifecycleObserver g() {
        return R.get();
    }

    /**
     * Returns what y yields; y is built from r and x, and x combines u with the shared v and w.
     */
    @Override
    public final d.p.a.a.i.c.b_2<ServerEvent> h() {
        return y.get();
    }

    /**
     * Needs no null check because G.g is a primitive boolean; a() reads the same flag.
     */
    @Override
    public final boolean i() {
        return G.g;
    }

    /**
     * Builder for h_2. The constructor reads only its field a, so that is the one value to set
     * before construction.
     */
    public static final class a_2 {
        public m_2 a;

        public a_2(byte unused) {}
    }
}

package retrofit2;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import l.b0;
import l.d0;

/**
 * Default converters for b0 and d0 values, Void and kotlin.t. Returning null means this factory
 * does not handle the type.
 */
final class a extends retrofit2.f_2.a {
  static final class b implements retrofit2.f_2 {
    static final b a = new b();

    /**
     * Returns the same instance it was given; nothing is copied.
     */
    @Override public Object a(Object value) throws IOException {
      b0 body = (b0) value;
      b(body);
      return body;
    }

    public b0 b(b0 value) {
      return value;
    }
  }

  static final class c_2 implements retrofit2.f_2 {
    static final c_2 a = new c_2();

    @Override public Object a(Object value) throws IOException {
      d0 body = (d0) value;
      b(body);
      return body;
    }

    public d0 b(d0 value) {
      return value;
    }
  }

  static final class d_2 implements retrofit2.f_2<Object, String> {
    static final d_2 a = new d_2();

    @Override public String a(Object value) {
      return value.toString();
    }
  }

  static final class a_2 implements retrofit2.f_2<d0, d0> {
    static final a_2 a = new a_2();

    /**
     * The original value is always closed, even when v.a throws.
     */
    @Override public d0 a(d0 value) throws IOException {
      try {
        return v.a(value);
      } finally {
        value.close();
      }
    }
  }

  static final class f_2 implements retrofit2.f_2<d0, Void> {
    static final f_2 a = new f_2();

    /**
     * Closes the body and discards it, so the result is always null.
     */
    @Override public Void a(d0 value) {
      value.close();
      return null;
    }
  }

  static final class e_2 implements retrofit2.f_2<d0, kotlin.t> {
    static final e_2 a = new e_2();

    @Override public kotlin.t a(d0 value) {
      value.close();
      return kotlin.t.a;
    }
  }

  /**
   * Cleared after the first NoClassDefFoundError so the kotlin.t lookup is never retried.
   */
  private boolean a_4 = true;

  @Override
  public retrofit2.f_2<?, b0> c(Type type, Annotation[] parameterAnnotations,
      Annotation[] methodAnnotations, r retrofit) {
    // Matches b0 and any subtype of it.
    if (b0.class.isAssignableFrom(v.i(type))) {
      return b.a;
    }
    return null;
  }

  @Override
  public retrofit2.f_2<d0, ?> d(Type type, Annotation[] annotations, r retrofit) {
    // With the retrofit2.x.t annotation the value passes through unchanged. Otherwise a_2 handles
    // it and closes the original.
    if (type == d0.class) {
      return v.m(annotations, retrofit2.x.t.class)
          ? c_2.a
          : a_2.a;
    }
    if (type == Void.class) {
      return f_2.a;
    }
    if (a_4) {
      try {
        if (type == kotlin.t.class) {
          return e_2.a;
        }
      } catch (NoClassDefFoundError ignored) {
        // kotlin.t is not on the classpath; stop checking for it.
        a_4 = false;
      }
    }
    return null;
  }
}

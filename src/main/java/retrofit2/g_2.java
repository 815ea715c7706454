package retrofit2;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import l.a0;

final class g_2 extends c_2.a {
  private final Executor a_4;

  g_2(Executor callbackExecutor) {
    this.a_4 = callbackExecutor;
  }

  @Override
  public c_2<?, ?> a(Type returnType, Annotation[] annotations,
      r retrofit) {
    // Handles only return types whose raw type is retrofit2.b. Anything else returns null, leaving
    // it to other factories.
    if (c_2.a.c(returnType) != retrofit2.b.class) {
      return null;
    }
    // A raw b without a type argument is rejected, since the response type could not be read from
    // it.
    if (!(returnType instanceof ParameterizedType)) {
      throw new IllegalArgumentException(
          "Call return type must be parameterized as Call<Foo> or Call<? extends Foo>");
    }

    final Type responseType = v.h(0, (ParameterizedType) returnType);
    // Calls annotated with t are returned without switching to the callback executor.
    final Executor executor =
        v.m(annotations, t.class)
            ? null
            : a_4;

    return new c_2<Object, retrofit2.b<?>>() {
      @Override public Type a() {
        return responseType;
      }

      // With no executor the call is returned unwrapped.
      @Override public retrofit2.b<Object> b(retrofit2.b<Object> call) {
        return executor == null
            ? call
            : new b<>(executor, call);
      }
    };
  }

  /**
   * Forwards every operation to the delegate. Only a() passes the callback through g_2$b$a
   * together with this wrapper.
   */
  static final class b<T> implements retrofit2.b<T> {
    final Executor a;
    final retrofit2.b<T> b;

    b(Executor callbackExecutor, retrofit2.b<T> delegate) {
      this.a = callbackExecutor;
      this.b = delegate;
    }

    @Override public void a(d_2<T> callback) {
      v.b(callback, "callback == null");

      b.a(new g_2$b$a(this, callback));
    }

    @Override public boolean h() {
      return b.h();
    }

    @Override public void cancel() {
      b.cancel();
    }

    @SuppressWarnings("CloneDoesntCallSuperClone") // Performing deep clone.
    @Override public retrofit2.b<T> clone() {
      // The copy keeps the same executor but gets a cloned delegate rather than a shared one.
      return new b<>(a, b.clone());
    }

    @Override public a0 d() {
      return b.d();
    }
  }
}

package retrofit2;

import l.a0;

public interface b<T> extends Cloneable {

  a0 d();

  void a(d_2<T> callback);

  void cancel();

  boolean h();

  /**
   * clone() is redeclared public with return type b<T>, so callers need no cast.
   */
  b<T> clone();
}

package beans;

/** Marks a generated screen subclass that injects its beans before onCreate. */
public interface HasBeans {
}

package beans;

/** Holds beans by class (the generated activity's bean map). */
public interface BeanStore {
    <T> T getBean(Class<T> beanClass);

    <T> void putBean(Class<T> beanClass, T bean);
}

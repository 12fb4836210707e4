/*
 * Mutable holder for one route. The group tables create each entry through build and put it in a
 * map keyed by path. Readers get the values back only through the getters.
 */
package com.sohu.action_annotation;

/**
 * One route table entry: the path, its group, the target class and how it is reached.
 */
public class ActionMeta {

    /**
     * Sets what kind of class destination is. In the group tables, activity classes are paired
     * with ACTIVITY and action or util classes with SERVICE.
     */
    public enum Type {
        ACTIVITY, SERVICE, DIALOG, EXTEND
    }

    private Type type;
    private Class<?> destination;
    private String path;
    private String group;

    /**
     * Sets all four fields through their setters in one call and stores any null as given. The
     * group tables pass the same string as the map key and as path.
     */
    public static ActionMeta build(Type type, Class<?> destination, String path, String group) {
        ActionMeta meta = new ActionMeta();
        meta.setType(type);
        meta.setDestination(destination);
        meta.setPath(path);
        meta.setGroup(group);
        return meta;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public Class<?> getDestination() {
        return destination;
    }

    public void setDestination(Class<?> destination) {
        this.destination = destination;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }
}

/*
 * Callback that receives data of type T and gives subclasses a value of type R. getType and
 * getSecondType read both type arguments from the generic superclass. convert builds an R by
 * reflection and copies each same-named field from the source through its string form. A field
 * that fails to convert is logged and skipped, so the result may be only partly filled.
 */
package com.core.network.callback;

import com.core.network.exception.BaseException;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 结果接口回调
 * 自动数据转换
 * T 进
 * R 出
 * R.class：要转换的类
 * T.class：数据源的类
 * 如：<br/>
 * 				  T         R<br/>
 * Model<Content> --> Content<br/>
 * 转换 可以是 JO model
 */
public abstract class TCallBack<T, R> implements IType {
	
	public abstract void onStart();

	public abstract void onCompleted();

	public abstract void onError(BaseException e);

	public abstract void onSuccess(R t);

	/**
	 * 要转换的类
	 */
	public Class<R> targetClass;

	public final Type getType() {
		Type superclass = this.getClass().getGenericSuperclass();
		Type type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
		return type;
	}

	@Override
	public Type getSecondType() {
		Type secondType = null;
		Type superclass = this.getClass().getGenericSuperclass();
		Type[] types = ((ParameterizedType) superclass).getActualTypeArguments();
		// Needs two type arguments on the direct superclass; for example, TCallBack<Model,
		// Content> gives Content.
		if (types.length > 1) {
			secondType = types[1];
		} else {
			throw new IllegalStateException("只有一个泛型");
		}
		return secondType;
	}

	/**
	 * 将T复制到目标R
	 */
	public R convert(T source, Class<R> targetClass) {
		if (targetClass == null) {
			return null;
		}
		R target = null;
		try {
			// newInstance needs an accessible no-argument constructor on targetClass.
			target = targetClass.newInstance();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return (R) copyFields(source, target);
	}

	/**
	 * 拷贝字段
	 */
	private Object copyFields(Object source, Object target) {
		// Only fields declared directly on each class are matched; inherited fields are not
		// copied.
		Field[] srcDeclaredFields = source.getClass().getDeclaredFields();
		Field[] tarDeclaredFields = target.getClass().getDeclaredFields();
		for (Field srcField : srcDeclaredFields) {
			String name = srcField.getName();
			srcField.setAccessible(true);
			try {
				Object value = srcField.get(source);
				//设置字段值
				target = setFieldValue(name, value, target, tarDeclaredFields);
			} catch (Exception e) {
				// The loop goes on after a failing field. For example, a null source value becomes
				// the string "null", which Integer.valueOf rejects for an int target field.
				e.printStackTrace();
			}
		}
		return target;
	}

	/**
	 * 设置当前字段值
	 *
	 * @param srcFieldName 字段名
	 * @param srcFieldVal  字段值
	 * @param target       目标类
	 * @param tarFields    目标字段
	 */
	private Object setFieldValue(String srcFieldName, Object srcFieldVal, Object target, Field[] tarFields) throws Exception {
		if (tarFields.length <= 0) {
			return target;
		}

		for (Field field : tarFields) {
			if (field.getName().equals(srcFieldName)) {
				field.setAccessible(true);
				// Switches on the target field's declared type text, so only String and six
				// primitive types are handled; a wrapper such as Integer falls to the default and
				// throws.
				String strType = field.getType().toString();

				switch (strType) {
					case "class java.lang.String":
						// Values pass through String.valueOf, so a source int 5 becomes "5" here
						// and a source String "12" becomes 12 for an int target.
						field.set(target, toStringValue(srcFieldVal));
						break;
					case "int":
						field.set(target, Integer.valueOf(toStringValue(srcFieldVal)));
						break;
					case "double":
						field.set(target, Double.valueOf(toStringValue(srcFieldVal)));
						break;
					case "boolean":
						field.set(target, Boolean.valueOf(toStringValue(srcFieldVal)));
						break;
					case "long":
						field.set(target, Long.valueOf(toStringValue(srcFieldVal)));
						break;
					case "byte":
						field.set(target, Byte.valueOf(toStringValue(srcFieldVal)));
						break;
					case "float":
						field.set(target, Float.valueOf(toStringValue(srcFieldVal)));
						break;
					default:
						throw new Exception("数据接口太复杂，建议重写该方法");
				}
			}
		}

		return target;
	}

	/**
	 * 值转字符串
	 */
	private String toStringValue(Object o) {
		return String.valueOf(o);
	}

}

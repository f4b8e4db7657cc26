/*
 * Keeps a bounded map in access order that drops the least recently used entry once size exceeds
 * maxCapacity, recycling that value first when it is a Bitmap. containsKey, get, put, size and
 * clear each run under one reentrant lock.
 */
package com.tordarel.util;

import android.graphics.Bitmap;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class BitmapLinkedMap<K, V> extends LinkedHashMap<K, V>{
	private static final long serialVersionUID = -7528248221474849269L;
 
	private final Lock lock = new ReentrantLock();  

	private int maxCapacity;

	public BitmapLinkedMap(int maxCapacity) {
		// Passing true orders entries by access, so get and put move a key to the end and the
		// eldest entry is the least recently used one.
		super(8, 0.75f, true);
		this.maxCapacity = maxCapacity;
	}

	public int getMaxCapacity() {
		return maxCapacity;
	}

	public void setMaxCapacity(int maxCapacity) {
		this.maxCapacity = maxCapacity;
	}

	@Override
	protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
		// Runs inside put after the insertion; with capacity 10 the eleventh distinct key evicts
		// the eldest. The size() call takes the lock again, which the reentrant lock allows while
		// put holds it.
		if (size() > maxCapacity) {
			if (eldest.getValue() instanceof Bitmap){
				((Bitmap)eldest.getValue()).recycle();
				eldest.setValue(null);
			}
		}
		return size() > maxCapacity;
	}
    
	@Override
	public boolean containsKey(Object key) {
		boolean ret = false;
		try {
			lock.lock();
			ret = super.containsKey(key);
		} finally {
			lock.unlock();
		}

		return ret;
	}

	@Override
	public V get(Object key) {
		V v = null;
		try {
			lock.lock();
			v = super.get(key);
		} finally {
			lock.unlock();
		}
		return v;
	}

	@Override
	public V put(K key, V value) {
		V v = null;
		try {
			lock.lock();
			v = super.put(key, value);
		} finally {
			lock.unlock();
		}
		return v;
	}

	@Override
	public int size() {
		int size = 0;
		try {
			lock.lock();
			size = super.size();
		} finally {
			lock.unlock();
		}
		return size;
	}

	@Override
	public void clear() {
		
		try {
			lock.lock();
			super.clear();
		} finally {
			lock.unlock();
		}
		return;
	}
	
}

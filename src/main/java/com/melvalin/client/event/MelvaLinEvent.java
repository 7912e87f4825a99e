package com.melvalin.client.event;

/** Marker for MelvaLin bus events. */
public interface MelvaLinEvent {}

package com.dranemex.MetricConverter;

public final class BuildConfig {
}

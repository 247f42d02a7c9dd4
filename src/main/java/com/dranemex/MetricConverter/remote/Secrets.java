/*
 * Declares no fields or methods, only a public no-argument constructor.
 */
package com.dranemex.MetricConverter.remote;

public class Secrets
{
    public Secrets()
    {
    }
}

/*
 * Serializable class with no fields or methods of its own.
 */
package com.miriria.base_self_innovate.model;

import java.io.Serializable;

public class TopicVo implements Serializable {
}

package app.channel;

import app.kotlin.util.Checks;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SimpleTemplateData {
    public final String key;
    public final Map variables;

    public SimpleTemplateData(String str, LinkedHashMap linkedHashMap) {
        this.key = str;
        this.variables = linkedHashMap;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SimpleTemplateData)) {
            return false;
        }
        SimpleTemplateData simpleTemplateData = (SimpleTemplateData) obj;
        return Checks.areEqual(this.key, simpleTemplateData.key) && Checks.areEqual(this.variables, simpleTemplateData.variables);
    }

    public final int hashCode() {
        return this.variables.hashCode() + (this.key.hashCode() * 31);
    }

    public final String toString() {
        return "SimpleTemplateData(key=" + this.key + ", variables=" + this.variables + ")";
    }
}

package com.lanretro.feature.systemadvisor;

/**
 * What the advisor shows for one risk type: title, description and fix button texts (string
 * resources) and its severity (2 high, 1 medium, 0 low).
 */
final class RiskTypeEntry {
    private final int title;
    private final int description;
    private final int buttonText;
    private final int severity;

    RiskTypeEntry(int title, int description, int buttonText, int severity) {
        this.title = title;
        this.description = description;
        this.buttonText = buttonText;
        this.severity = severity;
    }

    final int getTitle() {
        return title;
    }

    final int getDescription() {
        return description;
    }

    final int getButtonText() {
        return buttonText;
    }

    final int getSeverity() {
        return severity;
    }
}
